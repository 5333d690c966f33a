/*
 * Turns support menu items and submenus into framework wrapper objects. Each wrapper is built once
 * and then reused from a cache that is keyed by the support object and created on first use.
 * Values that are not support types come back unchanged, so callers can pass any menu item or
 * submenu through these methods.
 */
package app.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import collection.DataMap;

import supportmenu.SupportMenuItem;
import supportmenu.SupportSubMenu;

public abstract class MenuWrapper {
    public final Context context;

    // Wrappers are cached so each support item always maps to the same framework item
    public DataMap<SupportMenuItem, MenuItem> menuItemCache;
    public DataMap<SupportSubMenu, SubMenu> subMenuCache;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    /**
     * Looks up the wrapper for a support item and builds a MenuItemWrapper only on the first
     * request for that item. The cache map is allocated only when the first support item arrives.
     */
    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof SupportMenuItem) {
            SupportMenuItem supportMenuItem = (SupportMenuItem) menuItem;
            if (menuItemCache == null) {
                menuItemCache = new DataMap<>();
            }
            MenuItem actualItem = menuItemCache.getOrDefault(supportMenuItem, null);
            if (actualItem == null) {
                actualItem = new MenuItemWrapper(context, supportMenuItem);
                menuItemCache.put(supportMenuItem, actualItem);
            }
            return actualItem;
        }
        return menuItem;
    }

    /**
     * Follows the same lookup-or-create path as wrapMenuItem, but for submenus, and keeps its
     * wrappers in a separate cache.
     */
    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (subMenu instanceof SupportSubMenu) {
            SupportSubMenu supportSubMenu = (SupportSubMenu) subMenu;
            if (subMenuCache == null) {
                subMenuCache = new DataMap<>();
            }
            SubMenu actualItem = subMenuCache.getOrDefault(supportSubMenu, null);
            if (actualItem == null) {
                actualItem = new SubMenuWrapper(context, supportSubMenu);
                subMenuCache.put(supportSubMenu, actualItem);
            }
            return actualItem;
        }
        return subMenu;
    }
}
