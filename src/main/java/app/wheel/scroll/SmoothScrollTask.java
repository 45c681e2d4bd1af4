/*
 * A TimerTask that eases the WheelView by startY pixels, one step per run. Each run moves
 * totalScrollY by a tenth of the remaining distance, truncated but at least one pixel in its
 * direction, then sends 1000 to redraw and subtracts the step. When one pixel or less remains, or
 * when a non-looping wheel would reach its first or last item, it stops scrolling and sends 3000
 * to ScrollHandler.
 */
package app.wheel.scroll;

import com.android.widget.wheelview.WheelView;

import java.util.TimerTask;

public final class SmoothScrollTask extends TimerTask {
    
    public final WheelView wheelView;
    public final int startY;
    public int remainingDistance = Integer.MAX_VALUE;
    public int step = 0;
    public SmoothScrollTask(WheelView wheelView, int startY) {
        
        this.wheelView = wheelView;
        this.startY = startY;
    }
    
    @Override
    public void run() {
    
        if (this.remainingDistance == Integer.MAX_VALUE) {
        
            this.remainingDistance = this.startY;
        }
        // For startY 50 the steps are 5, 4, 4, 3 and so on, until the remainder is at most 1. That
        // last pixel is never applied.
        this.step = (int) ((float) this.remainingDistance * 0.1F);
        if (this.step == 0) {
        
            if (this.remainingDistance < 0) {
            
                this.step = -1;
            } else {
            
                this.step = 1;
            }
        }
    
        if (Math.abs(this.remainingDistance) <= 1) {
        
            this.wheelView.stopScrolling();
            this.wheelView.getHandler().sendEmptyMessage(3000);
        } else {
        
            this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() + this.step);
        
            // Stop at the first or last item when the wheel does not loop
            if (!this.wheelView.isLoop) {
            
                float itemHeight = this.wheelView.getItemHeight();
                float top = (-this.wheelView.getInitPosition()) * itemHeight;
                float bottom = (this.wheelView.getItemsCount() - 1 - this.wheelView.getInitPosition()) * itemHeight;
                if (this.wheelView.getTotalScrollY() <= top || this.wheelView.getTotalScrollY() >= bottom) {
                
                    // The step is undone, so the wheel rests where it was before this run instead
                    // of on or past the bound.
                    this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() - this.step);
                    this.wheelView.stopScrolling();
                    this.wheelView.getHandler().sendEmptyMessage(3000);
                    return;
                }
            }
            this.wheelView.getHandler().sendEmptyMessage(1000);
            this.remainingDistance -= this.step;
        }
    }
}
