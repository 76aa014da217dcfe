/*
 * Declares an empty fragment that adds nothing to the base Fragment.
 */
package com.zalrotix.users.ui;

import androidx.fragment.app.Fragment;

public class AdminHome extends Fragment {

}
