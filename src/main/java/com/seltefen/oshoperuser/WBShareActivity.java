/*
 * Subclasses the Umeng social SDK's WBShareCallBackActivity without changes.
 */
package com.seltefen.oshoperuser;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity{

}
