/*
 * Declares an activity that adds no members, relying wholly on what BaseActivity provides.
 */
package com.zenvaria.fairy.ui.list;

import com.zenvaria.fairy.ui.base.BaseActivity;

public class ListActivity extends BaseActivity {
}
