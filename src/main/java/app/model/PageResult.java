package app.model;

import java.util.List;

/**
 * One page of a paged list, with the token that asks for the next page (empty or null at the
 * end) and the title and cover of the list it belongs to.
 */
public class PageResult<T> {
    public List<T> items;
    public String nextPageToken;
    public String title;
    public String coverUrl;
}
