package app.db;

/**
 * A saved search, a row of SEARCH_HISTORY_INFO (SearchHistoryInfoDao); the query is unique.
 */
public class SearchHistoryInfo {
    public Long id;
    public String query;

    public SearchHistoryInfo(Long id, String query) {
        this.id = id;
        this.query = query;
    }
}
