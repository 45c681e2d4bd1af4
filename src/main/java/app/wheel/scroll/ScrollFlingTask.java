/*
 * A TimerTask that animates one fling of a WheelView, one step per run. The first run clamps the
 * starting velocity to ±2000. Every run then moves totalScrollY by velocity/100 against the
 * velocity's sign, slows by 20 toward zero, and sends message 1000 so the handler redraws. Once
 * the magnitude is 20 or less, it stops scrolling and sends 2000, which makes ScrollHandler start
 * a smooth scroll.
 */
package app.wheel.scroll;

import com.android.widget.wheelview.WheelView;

import java.util.TimerTask;

public final class ScrollFlingTask extends TimerTask {
    public final WheelView wheelView;
    public final float initialVelocity;
    
    // Integer.MAX_VALUE marks a velocity that has not been initialised yet
    public float velocity = Integer.MAX_VALUE;
    
    public ScrollFlingTask(WheelView wheelView, float initialVelocity) {
        
        this.wheelView = wheelView;
        this.initialVelocity = initialVelocity;
    }
    
    @Override
    public void run() {
    
        if (velocity == Integer.MAX_VALUE) {
        
            if (Math.abs(this.initialVelocity) > 2000F) {
            
                this.velocity = this.initialVelocity > 0F ? 2000F : -2000F;
            } else {
            
                this.velocity = this.initialVelocity;
            }
        }
    
        if (Math.abs(this.velocity) >= 0F && Math.abs(this.velocity) <= 20F) {
        
            this.wheelView.stopScrolling();
            this.wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        
        // The division truncates. From 2000 the moves are 20, then 19 (1980/100), and so on, and
        // the fling ends after 99 runs, when velocity reaches 20.
        int i = (int) (this.velocity / 100F);
        
        this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() - i);
        
        if (!this.wheelView.isLoop) {
        
            float itemHeight = this.wheelView.getItemHeight();
            float top = (-this.wheelView.getInitPosition()) * itemHeight;
            float bottom = (this.wheelView.getItemsCount() - 1 - this.wheelView.getInitPosition()) * itemHeight;
            if (this.wheelView.getTotalScrollY() - itemHeight * 0.25 < top) {
            
                top = this.wheelView.getTotalScrollY() + i;
            } else if (this.wheelView.getTotalScrollY() + itemHeight * 0.25 > bottom) {
            
                bottom = this.wheelView.getTotalScrollY() + i;
            }
            
            // Prevent scrolling beyond bounds of the item.
            if (this.wheelView.getTotalScrollY() <= top) {
            
                // Hitting a bound sets velocity to ±40, which the decrement below leaves at ±20,
                // so the next run ends the fling.
                this.velocity = 40F;
                this.wheelView.setTotalScrollY((int) top);
            } else if (this.wheelView.getTotalScrollY() >= bottom) {
            
                this.wheelView.setTotalScrollY((int) bottom);
                this.velocity = -40F;
            }
        }
        if (this.velocity < 0F) {
        
            this.velocity += 20F;
        } else {
        
            this.velocity -= 20F;
        }
        this.wheelView.getHandler().sendEmptyMessage(1000);
    }
}
