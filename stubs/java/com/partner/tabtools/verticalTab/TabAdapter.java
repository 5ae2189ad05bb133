/*
 * Stand-in for the vertical tab layout com.partner.tabtools.verticalTab (not on Maven Central):
 * what VerticalTabLayout.setTabAdapter builds its tabs from. getBackground gives a drawable
 * resource for the tab, 0 for none. Icons and badges are not drawn by this stand-in.
 */
package com.partner.tabtools.verticalTab;

public interface TabAdapter {
    int getCount();

    TabView.TabBadge getBadge(int position);

    TabView.TabIcon getIcon(int position);

    TabView.TabTitle getTitle(int position);

    int getBackground(int position);
}
