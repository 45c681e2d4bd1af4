/*
 * Row of the xUtils table SearchHistory, with search_time stored as a long.
 */
package com.xt3011.gameapp.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "SearchHistory")
public class SearchHistoryBean {

    /**
     * The search text itself is the key, so repeating a search maps to the same row.
     */
    @Column(name = "search_content", isId = true, autoGen = false)
    public String search_content;

    @Column(name = "search_time")
    public long search_time;
}
