/*
 * Inflates the app's generated view bindings against a themed inflater, then checks that nested
 * bindings point into one view tree. A second test folds and unfolds an ExpandTextView. setUp
 * builds one inflater and one FrameLayout parent that every inflation shares. Bindings whose
 * inflate takes a parent get it, and the others are inflated alone. Bind-only bindings receive a
 * view from the inflate helper, which inflates the layout without attaching it. Each assertSame
 * checks a parent link: a view held in one field must be the direct parent of a view held in
 * another.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import music.misery.zzyy.cube.ui.view.ExpandTextView;
import musica.total.tube.snap.amerigo.com.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Every binding that inflates or binds a layout finds each view it looks up, of the type it casts
 * to: a missing id throws NullPointerException, a wrong type ClassCastException.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

  private LayoutInflater inflater;
  private FrameLayout parent;

  @Before
  public void setUp() {
    // Wrapping the application in AppTheme lets layouts that read theme attributes resolve them.
    ContextThemeWrapper context =
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    inflater = LayoutInflater.from(context);
    // The parent gives each inflated root its layout params. Only the ProfileScreenBinding call
    // attaches a view to it.
    parent = new FrameLayout(context);
  }

  @Test
  public void everyBindingFindsItsViews() {
    ChannelSubAudioCellBinding.inflate(inflater, parent);
    SearchMusicCellBinding.inflate(inflater, parent);
    VerifyMusicCellBinding.inflate(inflater, parent);
    AddPlaylistDialogBinding.inflate(inflater);
    ConfirmDialogBinding.inflate(inflater);
    DialogYoutubeMoreBinding.inflate(inflater);
    ToastBinding.inflate(inflater);
    PlaylistMoreBinding.inflate(inflater);

    // leftPanel must sit directly in navView, and the included toolbar's root directly in
    // rootLayout.
    ControlBarBinding main = ControlBarBinding.inflate(inflater);
    assertSame(main.navView, main.leftPanel.getParent());
    assertSame(main.rootLayout, main.toolbarState.root.getParent());

    // The grid view's direct parent must be the grid state's root. The title and the back button
    // must share one parent.
    SearchSubFragmentBinding screen = SearchSubFragmentBinding.inflate(inflater, parent);
    assertSame(screen.gridState.rootLayout, screen.gridState.gridView.getParent());
    assertSame(screen.headerState.title.getParent(), screen.headerState.backButton.getParent());

    // The third argument, true, attaches the inflated root to parent, which the next assertion
    // confirms.
    ProfileScreenBinding playlist = ProfileScreenBinding.inflate(inflater, parent, true);
    assertSame(parent, playlist.rootLayout.getParent());
    assertSame(playlist.footerState.root, playlist.footerState.requestButton.getParent());

    // bind takes a view that is already inflated, so the layout comes from the helper below,
    // unattached.
    PlayBarBinding playBar = PlayBarBinding.bind(inflate(R.layout.layout_play_bar));
    assertSame(playBar.playBarContent, playBar.playProgress.getParent());
    PlaybackButtonsBinding.bind(inflate(R.layout.layout_playback_buttons));
    RequestPermissionBinding.bind(inflate(R.layout.layout_request_permission));
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE) // lays the text out with real font metrics
  public void longDescriptionFoldsAndOpensOnTap() {
    ExpandTextView text = new ExpandTextView(inflater.getContext(), null);
    // The width is set on the field rather than measured, so the fold has a fixed 300 px to wrap
    // the words into.
    text.textWidth = 300;
    text.setMaxLines(2);
    // With no animation, each click swaps the text at once, and getText can be read right after.
    text.setHasAnimation(false);
    text.setOpenSuffix("more");
    text.setCloseSuffix("less");
    StringBuilder longText = new StringBuilder();
    // Sixty tokens, word0 to word59, each followed by a space. That is far more than two 300 px
    // lines hold.
    for (int i = 0; i < 60; i++) {
      longText.append("word").append(i).append(' ');
    }
    text.setOriginalText(longText);

    String folded = text.getText().toString();
    assertTrue(folded, folded.endsWith("... more"));
    assertTrue(folded.length() < longText.length());

    // Opening shows the full original plus the close suffix. longText already ends in a space, so
    // the shown text ends "word59  less", with two spaces.
    text.performClick();
    assertEquals(longText + " less", text.getText().toString());
    // A second click must restore exactly the folded text read before.
    text.performClick();
    assertEquals(folded, text.getText().toString());
  }

  /**
   * attachToRoot is false, so parent only supplies layout params and never holds the view.
   */
  private View inflate(int layout) {
    return inflater.inflate(layout, parent, false);
  }
}
