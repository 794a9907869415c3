/*
 * Shows a popup menu with icons, anchored to a view and built on appcompat's MenuBuilder and
 * MenuPopupHelper. The helper registers itself as both callbacks, so item selections go to the
 * ItemClickListener and menu closes go to the DismissListener. Callers fill the menu through
 * getMenu and getMenuInflater before calling show. Submenus open in a new popup on the same
 * anchor.
 */
package com.GarbeDor.sowingcalendar;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.view.menu.MenuPresenter;

public class PopupMenuHelper implements MenuBuilder.Callback, MenuPresenter.Callback {

    public interface ItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    public interface DismissListener {
        void onDismiss(PopupMenuHelper helper);
    }

    private MenuBuilder menu;
    private MenuPopupHelper menuPopup;
    private Context context;
    private View anchorView;
    private DismissListener dismissListener;
    private ItemClickListener itemClickListener;

    public PopupMenuHelper(Context context, View anchorView) {
        this.context = context;
        menu = new MenuBuilder(context);
        menu.setCallback(this);
        this.anchorView = anchorView;
        menuPopup = new MenuPopupHelper(context, menu, anchorView);
        menuPopup.setPresenterCallback(this);
        menuPopup.setForceShowIcon(true); // show icons
    }

    @Override
    public void onMenuModeChange(@NonNull MenuBuilder menu) {

    }

    @Override
    public boolean onMenuItemSelected(@NonNull MenuBuilder menu, @NonNull MenuItem item) {
        // Returns false when no listener is set, leaving the selection unhandled.
        return itemClickListener != null && itemClickListener.onMenuItemClick(item);
    }

    @Override
    public void onCloseMenu(@NonNull MenuBuilder menu, boolean allMenusAreClosing) {
        // Called on every close, whatever the value of allMenusAreClosing.
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }
    }

    @Override
    public boolean onOpenSubMenu(@NonNull MenuBuilder subMenu) {
        if (subMenu == null) return false;
        // A submenu with no visible items is reported as handled, but nothing is shown.
        if (!subMenu.hasVisibleItems()) return true;
        MenuPopupHelper subPopup = new MenuPopupHelper(context, subMenu, anchorView);
        subPopup.show();
        return true;
    }

    public Menu getMenu() { return menu; }
    /**
     * Each call creates a new inflater bound to the helper's context.
     */
    public MenuInflater getMenuInflater() { return new SupportMenuInflater(context); }
    public void setOnDismissListener(DismissListener listener) { this.dismissListener = listener; }
    public void setOnItemClickListener(ItemClickListener listener) { this.itemClickListener = listener; }
    public void show() { menuPopup.show(); }
}
