/*
 * Supplies RouteHelper with the activity class used as the login page.
 */
package com.module.platform.route;

import androidx.fragment.app.FragmentActivity;

public interface IRouteAuthPage {

    Class<? extends FragmentActivity> createAuth();
}
