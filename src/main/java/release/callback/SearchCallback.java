package release.callback;

/**
 * Implemented by the search screen's host: a keyword picked in a child page is searched there.
 */
public interface SearchCallback {

    /**
     * @param keyword 搜索关键词
     */
    void onSearch(String keyword);
}
