/*
 * Adds no code of its own and inherits everything from com.umeng.socialize.media.u.
 */
package com.talrabex.celuechaogu.activity;

public class WBShareActivity extends com.umeng.socialize.media.u {
}
