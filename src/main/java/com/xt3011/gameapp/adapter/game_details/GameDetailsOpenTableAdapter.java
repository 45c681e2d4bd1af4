/*
 * Shows a game's server-opening schedule as a single RecyclerView row holding three nested lists:
 * today's openings, tomorrow's and those of the past three days, each filled from one getter of
 * DetailsOpenTableBean. setData or setReFreshData fill the three field lists and call
 * notifyDataSetChanged, which rebinds the one row. Each bind creates fresh inner adapters over
 * those lists, hides the title of any empty section and wires the more and down icons. Those icons
 * swap places when tapped and call setItemContent on the matching inner adapter with the list size
 * and a flag of 1 or 0.
 */
package com.xt3011.gameapp.adapter.game_details;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.bean.DetailsOpenTableBean;

import java.util.ArrayList;
import java.util.List;

public class GameDetailsOpenTableAdapter
        extends RecyclerView.Adapter<GameDetailsOpenTableAdapter.OpenTableHolder> {

    /**
     * Used to build the inflater and as the context for every inner adapter and layout manager.
     */
    Context   mContext;
    private final  LayoutInflater inflater;
    String TAG = "GameDetailsOpenTableAdapter";
    /**
     * The three section lists start empty and change only through setData or setReFreshData;
     * todaylist holds game_meter_now, lastdaylist game_meter_next and firstThreedayslist
     * game_meter_first, and each bind passes them to the inner adapters' constructors.
     */
    List<DetailsOpenTableBean.GameMeterFirstBean> firstThreedayslist = new ArrayList<>();
    List<DetailsOpenTableBean.GameMeterNowBean> todaylist = new ArrayList<>();
    List<DetailsOpenTableBean.GameMeterNextBean> lastdaylist = new ArrayList<>();


    public GameDetailsOpenTableAdapter(Context context){
          this.mContext = context;
          inflater = LayoutInflater.from(context);
    }


    @Override
    public OpenTableHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because there is one row type; attachToRoot false leaves adding the
        // view to RecyclerView.
        View view = inflater.inflate(R.layout.item_gamedetails_opentable_rec, parent,false);

            return  new OpenTableHolder(view);
    }

    @Override
    public void onBindViewHolder(final OpenTableHolder openTableHolder, int position) {
                  // Each inner list gets a LinearLayoutManager with vertical scrolling turned off,
                  // so the inner list does not take vertical drags for itself.
                  openTableHolder.today_rec.setLayoutManager(new LinearLayoutManager(mContext){
                            @Override
                            public boolean canScrollVertically() {
                                      return false;//禁止recyclerview的滑动
                            }
                  });

        openTableHolder.lastdatay_rec.setLayoutManager(new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;//禁止recyclerview的滑动
            }
        });

        openTableHolder.overdue_rec.setLayoutManager(new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;//禁止recyclerview的滑动
            }
        });

                 // The inner adapters are final locals so the click listeners below can reach
                 // them; each bind creates a new set.
                 final Item_todayAdapter item_todayAdapter = new Item_todayAdapter(mContext,todaylist);
                 openTableHolder.today_rec.setAdapter(item_todayAdapter);

                  final Item_lastdayAdapter item_lastdayAdapter = new Item_lastdayAdapter(mContext,lastdaylist);
                  openTableHolder.lastdatay_rec.setAdapter(item_lastdayAdapter);

                  final Item_olddayAdapter  item_olddayAdapter = new Item_olddayAdapter(mContext,firstThreedayslist);
                  openTableHolder.overdue_rec.setAdapter(item_olddayAdapter);


                  // A section title shows only when its list has at least one entry; an empty list
                  // hides it with GONE.
                  if (todaylist.size() > 0){
                            openTableHolder.gamedetails_opentable_title.setVisibility(View.VISIBLE);
                  }else {
                          openTableHolder.gamedetails_opentable_title.setVisibility(View.GONE);
                  }

        if (lastdaylist.size() > 0){
            openTableHolder.gamedetails_lastaday_opentable_title.setVisibility(View.VISIBLE);
        }else {
            openTableHolder.gamedetails_lastaday_opentable_title.setVisibility(View.GONE);
        }

        if (firstThreedayslist.size() > 0){
            openTableHolder.gamedetailsOverduetableTitle.setVisibility(View.VISIBLE);
        }else {
            openTableHolder.gamedetailsOverduetableTitle.setVisibility(View.GONE);
        }

        /************************************** 更多今日开服 start *********************************************/
                if (todaylist.size() > 3){
                          // With more than 3 entries, for example 4, the "more" icon shows and
                          // the "less" one is hidden. With 3 or fewer, both icons are hidden.
                          openTableHolder.icon_open_more.setVisibility(View.VISIBLE);
                          openTableHolder.icon_open_more_down.setVisibility(View.GONE);
                }else {
                          openTableHolder.icon_open_more.setVisibility(View.GONE);
                          openTableHolder.icon_open_more_down.setVisibility(View.GONE);
                }

               // One listener serves both today icons and branches on the clicked view's id: the
               // more icon swaps to the down icon and passes 1, the down icon swaps back and
               // passes 0, each with the current size of todaylist.
               View.OnClickListener openMoreListen = new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                                   switch (v.getId()){
                                             case R.id.icon_open_more:
                                                       openTableHolder.icon_open_more.setVisibility(View.GONE);
                                                       openTableHolder.icon_open_more_down.setVisibility(View.VISIBLE);
                                                       item_todayAdapter.
                                                               setItemContent(todaylist.size(),1);


                                                       break;

                                             case R.id.icon_open_more_down:
                                                       openTableHolder.icon_open_more.setVisibility(View.VISIBLE);
                                                       openTableHolder.icon_open_more_down.setVisibility(View.GONE);
                                                       item_todayAdapter.
                                                               setItemContent(todaylist.size(),0);
                                                       break;
                                             default:

                                   }
                         }
               };

        // setOnClickListener replaces any listener set on an earlier bind, so each icon has only
        // the current listener.
        openTableHolder.icon_open_more.setOnClickListener(openMoreListen);
        openTableHolder.icon_open_more_down.setOnClickListener(openMoreListen);
        /************************************** 更多今日开服 end *********************************************/


        /************************************** 更多明日开服 start *********************************************/
        if (lastdaylist.size() > 3){
            // This section has no else branch: with 3 or fewer tomorrow entries, for example 2,
            // the icons keep whatever visibility the layout or an earlier bind gave them.
            openTableHolder.icon_lastopen_more.setVisibility(View.VISIBLE);
            openTableHolder.icon_lastopen_more_down.setVisibility(View.GONE);
        }

        // Same swap as for today, applied to the tomorrow icons, item_lastdayAdapter and the size
        // of lastdaylist.
        View.OnClickListener lastOpenMoreListen = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.icon_lastopen_more:
                        openTableHolder.icon_lastopen_more.setVisibility(View.GONE);
                        openTableHolder.icon_lastopen_more_down.setVisibility(View.VISIBLE);
                        item_lastdayAdapter.
                                setItemContent(lastdaylist.size(),1);


                        break;

                    case R.id.icon_lastopen_more_down:
                        openTableHolder.icon_lastopen_more.setVisibility(View.VISIBLE);
                        openTableHolder.icon_lastopen_more_down.setVisibility(View.GONE);
                        item_lastdayAdapter.
                                setItemContent(lastdaylist.size(),0);
                        break;
                    default:

                }
            }
        };

        openTableHolder.icon_lastopen_more.setOnClickListener(lastOpenMoreListen);
        openTableHolder.icon_lastopen_more_down.setOnClickListener(lastOpenMoreListen);

        /************************************** 更多明日开服 end *********************************************/


        /************************************** 更多过去三天 start *********************************************/
        if (firstThreedayslist.size() > 3){
            // Same rule as for tomorrow: more than 3 past entries shows the more icon and hides
            // the down icon, and 3 or fewer leaves both untouched.
            openTableHolder.icon_overdueopen_more.setVisibility(View.VISIBLE);
            openTableHolder.icon_overdueopen_more_down.setVisibility(View.GONE);
        }

        // Listener for the past-three-days icons, calling item_olddayAdapter.setItemContent with
        // the size of firstThreedayslist and 1 or 0.
        View.OnClickListener overdueOpenMoreListen = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.icon_overdueopen_more:
                        openTableHolder.icon_overdueopen_more.setVisibility(View.GONE);
                        openTableHolder.icon_overdueopen_more_down.setVisibility(View.VISIBLE);
                        item_olddayAdapter.
                                setItemContent(firstThreedayslist.size(),1);


                        break;

                    case R.id.icon_overdueopen_more_down:
                        openTableHolder.icon_overdueopen_more.setVisibility(View.VISIBLE);
                        openTableHolder.icon_overdueopen_more_down.setVisibility(View.GONE);
                        item_olddayAdapter.
                                setItemContent(firstThreedayslist.size(),0);
                        break;
                    default:

                }
            }
        };

        openTableHolder.icon_overdueopen_more.setOnClickListener(overdueOpenMoreListen);
        openTableHolder.icon_overdueopen_more_down.setOnClickListener(overdueOpenMoreListen);

        /************************************** 更多过去三天 end *********************************************/




    }
    /**
     * Holds the three inner RecyclerViews, their titles and the six icons, each looked up once by
     * id when the holder is created.
     */
    public class OpenTableHolder extends RecyclerView.ViewHolder{

  RecyclerView today_rec;
      RecyclerView lastdatay_rec;
      RecyclerView overdue_rec;
  ImageView  icon_open_more,
          icon_open_more_down,
          icon_lastopen_more,
          icon_lastopen_more_down,
          icon_overdueopen_more,
          icon_overdueopen_more_down;
    TextView gamedetails_opentable_title,gamedetails_lastaday_opentable_title,gamedetailsOverduetableTitle;

    public OpenTableHolder(View itemView) {
        super(itemView);
          today_rec = (RecyclerView) itemView.findViewById(R.id.today_rec);
          lastdatay_rec = (RecyclerView) itemView.findViewById(R.id.lastdatay_rec);
          overdue_rec = (RecyclerView) itemView.findViewById(R.id.overdue_rec);

          gamedetails_opentable_title = (TextView) itemView.findViewById(R.id.gamedetails_opentable_title);
          gamedetails_lastaday_opentable_title = (TextView) itemView.findViewById(R.id.gamedetails_lastaday_opentable_title);
          gamedetailsOverduetableTitle = (TextView) itemView.findViewById(R.id.gamedetails_overduetable_title);
            //更多今日开服
          icon_open_more = (ImageView) itemView.findViewById(R.id.icon_open_more);
          icon_open_more_down = (ImageView) itemView.findViewById(R.id.icon_open_more_down);
          //更多明日开服
          icon_lastopen_more = (ImageView) itemView.findViewById(R.id.icon_lastopen_more);
          icon_lastopen_more_down = (ImageView) itemView.findViewById(R.id.icon_lastopen_more_down);
          //更多过去三天开服
          icon_overdueopen_more = (ImageView) itemView.findViewById(R.id.icon_overdueopen_more);
          icon_overdueopen_more_down = (ImageView) itemView.findViewById(R.id.icon_overdueopen_more_down);
    }
}


    /**
     * Appends to whatever the lists already hold, so calling it twice with the same bean
     * duplicates entries: 2 openings today become 4.
     */
    public void setData(DetailsOpenTableBean item){
                  todaylist.addAll(item.getGame_meter_now());
                  firstThreedayslist.addAll(item.getGame_meter_first());
                  lastdaylist.addAll(item.getGame_meter_next());
                  notifyDataSetChanged();
    }

    /**
     * Clears all three lists before copying in, so the row shows only the new bean; 4 entries
     * today followed by a refresh with 1 leaves 1, and the today more icon then hides because 1 is
     * not above 3.
     */
    public void setReFreshData(DetailsOpenTableBean item){
            todaylist.clear();
            firstThreedayslist.clear();
            lastdaylist.clear();
            todaylist.addAll(item.getGame_meter_now());
            firstThreedayslist.addAll(item.getGame_meter_first());
            lastdaylist.addAll(item.getGame_meter_next());

            notifyDataSetChanged();
    }
    /**
     * Always one row: the single holder carries all three sections, so notifyDataSetChanged
     * rebinds everything at once.
     */
    @Override
    public int getItemCount() {
        return 1;
    }
}
