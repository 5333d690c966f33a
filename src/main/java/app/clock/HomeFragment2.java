/*
 * Shows a three-page pager of ClockContentFragment pages once the media read permission is
 * settled, plus a settings icon and a permission header. onCreateView inflates the layout once,
 * checks each required child, builds the binding and wires clicks. It then builds the tabs
 * directly if the audio permission is already granted, or asks for it through permissionLauncher,
 * whose callback builds the tabs in both cases. The request button opens the app's system details
 * screen through settingsLauncher, and on return a MediaPermissionCheck is posted on the root view
 * 200 ms later. setupTabs reads binding, so it must run after binding is set.
 */
package app.clock;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.MainPagerBinding;
import app.ui.binding.RequestPermissionBinding;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import analytics.Analytics;
import app.base.BaseFragment;
import views.ViewFinder;

import music.misery.zzyy.cube.clock.ClockActivity;

import musica.total.tube.snap.amerigo.com.R;

  public class HomeFragment2 extends BaseFragment implements View.OnClickListener {
    /**
     * Set to 0 in the static initializer below.
     */
    public static final int START_POSITION;
    /**
     * Null until the first onCreateView; later calls reuse its root instead of inflating again.
     */
    public MainPagerBinding binding;
    public TabAdapter tabAdapter;

    /**
     * Creates one page per title, and each page is a ClockContentFragment keyed by its position. The
     * length of the titles array therefore sets the page count.
     */
    public static final class TabAdapter extends FragmentStateAdapter {
      public final String[] titles;

      public TabAdapter(Fragment fragment, String[] titles) {
        super(fragment);
        this.titles = titles;
      }

      @Override
      public final int getItemCount() {
        return this.titles.length;
      }

      @Override
      public final Fragment createFragment(int i) {
        return ClockContentFragment.newInstance(i);
      }
    }

    static {
      START_POSITION = 0;
    }

    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * constructed, as the Activity Result API requires. The callback gets whether the one
     * requested permission was granted. Both outcomes build the tabs, and a denial also makes the
     * permission header visible so the user can open settings from it.
     */
    public ActivityResultLauncher permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback() {
      @Override
      public void onActivityResult(Object obj) {
        if (((Boolean) obj).booleanValue()) {
          HomeFragment2.this.setupTabs();
        } else {
          HomeFragment2.this.setupTabs();
          HomeFragment2.this.binding.header.root.setVisibility(View.VISIBLE);
        }
      }
    });

    /**
     * Runs when the user comes back from the app details screen. The result code is not read, and
     * the permission check is deferred by 200 ms through the root view's message queue.
     */
    public ActivityResultLauncher settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
      @Override
      public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
      HomeFragment2.this.binding.root.postDelayed(new MediaPermissionCheck(HomeFragment2.this), 200L);
      }
    });

    public final void setupTabs() {
      // -1 is ViewPager2's default limit, which leaves offscreen pages to the RecyclerView's own
      // caching.
      this.binding.pager.setOffscreenPageLimit(-1);

      // The length of this array fixes the page count at three, in the order all, album, artist.
      String[] tabTitles = new String[]{getString(R.string.title_all), getString(R.string.title_album), getString(R.string.title_artist)};
      this.tabAdapter = new TabAdapter(this, tabTitles);
      this.binding.pager.setAdapter(this.tabAdapter);
      // Restyles every tab on each page change, using the custom views that the mediator below
      // installs. Example: selecting page 1 gives the album title 24 sp, semibold and the main
      // colour with its indicator shown, while all and artist drop to 20 sp, medium and the small
      // colour with their indicators hidden.
      this.binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
          int tabCount = HomeFragment2.this.binding.tabs.getTabCount();
          for (int index = 0; index < tabCount; index++) {
             View tabView = (LinearLayout) HomeFragment2.this.binding.tabs.getTabAt(index).getCustomView();
             TextView titleView = (TextView) tabView.findViewById(com.inmobi.ads.R.id.title);
            if (position == index) {
              titleView.setTextColor(HomeFragment2.this.getContext().getColor(R.color.main_text_color));
              titleView.setTypeface(ResourcesCompat.getFont(HomeFragment2.this.getContext(), R.font.barlow_semibold));
              titleView.setTextSize(24);
              tabView.findViewById(R.id.indicator).setVisibility(View.VISIBLE);
            } else {
              titleView.setTextSize(20);
              titleView.setTextColor(HomeFragment2.this.getContext().getColor(R.color.main_small_text_color));
              titleView.setTypeface(ResourcesCompat.getFont(HomeFragment2.this.getContext(), R.font.barlow_medium));
              tabView.findViewById(R.id.indicator).setVisibility(View.INVISIBLE);
            }
          }
        }
      });

      // Link the tab strip with the pager
      TabLayout tabs = binding.tabs;
      ViewPager2 pager = binding.pager;
      TabLayoutMediator mediator = new TabLayoutMediator(tabs, pager, new TabLayoutMediator.TabConfigurationStrategy() {
        @Override
        public void onConfigureTab(TabLayout.Tab tab, int position) {
          // Each tab is a title over an indicator; the page callback above restyles them.
          tab.setCustomView(R.layout.verify_tab_item);
          ((TextView) tab.getCustomView().findViewById(R.id.title)).setText(tabAdapter.titles[position]);
        }
      });
      // attach() creates one tab per adapter item. The strip is then scrolled to the pager's
      // current item so that the selected tab matches the page shown.
      mediator.attach();
      tabs.setScrollPosition(pager.getCurrentItem(), 0, true, true);
    }

    @Override
    public void onClick(View v) {
       int id = v.getId();
      // The permission button opens this app's details screen in system settings, and the result
      // comes back to settingsLauncher. The settings icon instead adds a SettingFragment through
      // the host activity, which must be a ClockActivity or the cast fails.
      if (id != R.id.request_premission) {
        if (id == R.id.settings) {
          SettingFragment settingsFragment = new SettingFragment();
          ((ClockActivity) getActivity()).addFragment(settingsFragment, "VerifySettingFragment");
        }
      } else {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A package-scheme URI carrying this app's package name picks which app's details page
        // opens.
        intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
        settingsLauncher.launch(intent);
      }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      Analytics.logEvent("home_expose_and", "cloak");
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // Inflates only on the first call. Each required child is looked up in turn, and i is set to
      // that child's ID before the lookup, so the exception below can name whichever view was
      // missing.
      if (this.binding == null) {
        View rootView = inflater.inflate(R.layout.verify_fragment_home, container, false);
        int i = R.id.header_layout;
        LinearLayoutCompat headerLayout = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, R.id.header_layout);
        if (headerLayout != null) {
          i = R.id.permission_layout;
          View permissionRoot = ViewFinder.findChildViewById(rootView, R.id.permission_layout);
          if (permissionRoot != null) {
             RequestPermissionBinding permissionBinding = RequestPermissionBinding.bind(permissionRoot);
             i = R.id.settings;
             AppCompatImageView settingsIv = (AppCompatImageView) ViewFinder.findChildViewById(rootView, R.id.settings);
            if (settingsIv != null) {
               i = R.id.tabs;
               TabLayout tabsView = (TabLayout) ViewFinder.findChildViewById(rootView, R.id.tabs);
              if (tabsView != null) {
                i = R.id.view_pager;
                ViewPager2 viewPager2 = (ViewPager2) ViewFinder.findChildViewById(rootView, R.id.view_pager);
                if (viewPager2 != null) {
                  this.binding = new MainPagerBinding((LinearLayoutCompat) rootView, permissionBinding, settingsIv, tabsView, viewPager2);
                  permissionBinding.requestButton.setOnClickListener(this);
                  this.binding.icon.setOnClickListener(this);
                  // API 33 and later use the granular audio permission; older releases use the
                  // external storage read permission.
                  String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_AUDIO" : "android.permission.READ_EXTERNAL_STORAGE";
                  int checkSelfPermission = ContextCompat.checkSelfPermission(getContext(), permission);
                  // 0 is PERMISSION_GRANTED. Any other result starts the request, and the tabs are
                  // then built in its callback instead of here.
                  if (checkSelfPermission != 0) {
                    permissionLauncher.launch(permission);
                  } else {
                    setupTabs();
                  }
                  return this.binding.root;
                }
              }
            }
          }
        }
        // Reached only when one of the lookups returned null; i still holds that view's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
      }
      return this.binding.root;
    }
}
