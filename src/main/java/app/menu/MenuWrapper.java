/*
 * Menu subtype adding no members, usable wherever a Menu is expected.
 */
package app.menu;

import android.view.Menu;

public interface MenuWrapper extends Menu {}
