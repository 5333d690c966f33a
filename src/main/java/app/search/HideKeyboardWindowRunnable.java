/*
 * Hides the soft keyboard for the fragment's search input using the input's own window token;
 * doSearch posts it 200 ms after clearing focus.
 */
package app.search;

public final class HideKeyboardWindowRunnable implements Runnable {
   public final SearchFragment fragment;

   @Override
   public final void run() {
      SearchFragment fragment = this.fragment;
      fragment.inputMethodManager.hideSoftInputFromWindow(fragment.binding.searchInput.getWindowToken(), 0);
   }

   public HideKeyboardWindowRunnable(SearchFragment fragment) {
      this.fragment = fragment;
   }
}
