package com.talrabex.celuechaogu.activity;

/**
 * The main tab screen that the splash hands over to, with the push or link extras "type" and
 * "data". Its tabs, badges and routing come with the home shell.
 */
public class HomeActivity extends BaseActivity {
}
