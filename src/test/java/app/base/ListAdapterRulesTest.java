/*
 * Checks BaseListAdapter's click forwarding and list updates on a minimal subclass under
 * Robolectric, reading the adapter's public fields directly.
 */
package app.base;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.listener.ItemClickListener;

/** The list screens rest on these: rows tapped, lists set, paged, and rows removed. */
@RunWith(RobolectricTestRunner.class)
public class ListAdapterRulesTest {

  /**
   * Views are plain and binding does nothing, so only the base class's item list and listener
   * handling are exercised.
   */
  static final class Rows extends BaseListAdapter<String, RecyclerView.ViewHolder> {
    Rows() {
      super(RuntimeEnvironment.getApplication());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new RecyclerView.ViewHolder(new View(context)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {}
  }

  @Test
  public void aRowTapReachesTheClickListenerSetAfterTheRowsWereMade() {
    Rows adapter = new Rows();
    // The forwarding listener is taken before itemClickListener is set, as a holder made earlier
    // would keep it. The later tap landing in clicked shows the click listener is looked up at tap
    // time.
    ItemClickListener handedToHolder = adapter.listener;
    List<Integer> clicked = new ArrayList<>();
    handedToHolder.onItemClicked(0); // no listener yet: nothing happens
    adapter.itemClickListener = clicked::add;
    handedToHolder.onItemClicked(2);
    assertEquals(Arrays.asList(2), clicked);
  }

  @Test
  public void setItemsAndPagesTellTheListenerAndRowsGo() {
    Rows adapter = new Rows();
    List<List> told = new ArrayList<>();
    adapter.itemsListener = told::add;
    adapter.setItems(Arrays.asList("a", "b"));
    assertEquals(Arrays.asList(Arrays.asList("a", "b")), told);

    adapter.addItems(Arrays.asList("c"));
    // addItems reports the whole list, a b c, not just the added page.
    assertEquals(Arrays.asList("a", "b", "c"), told.get(1));
    adapter.removeItem(0);
    assertEquals(Arrays.asList("b", "c"), adapter.items);
    assertEquals(2, adapter.getItemCount());

    adapter.setItems(null);
    assertEquals(0, adapter.getItemCount());
    // Three reports in all: setItems, addItems and setItems(null). removeItem reported nothing,
    // and a null list counts as empty.
    assertEquals(3, told.size());
  }
}
