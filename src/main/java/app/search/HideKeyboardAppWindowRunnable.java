/*
 * Hides the soft keyboard for the fragment's search input using the application window token; the
 * suggestion click handler posts it with a delay.
 */
package app.search;

public final class HideKeyboardAppWindowRunnable implements Runnable {
   public final SearchFragment fragment;

   @Override
   public final void run() {
      SearchFragment fragment = this.fragment;
      fragment.inputMethodManager.hideSoftInputFromWindow(fragment.binding.searchInput.getApplicationWindowToken(), 0);
   }

   public HideKeyboardAppWindowRunnable(SearchFragment fragment) {
      this.fragment = fragment;
   }
}
