package melberix.sijiban.wxapi;

import io.dcloud.share.mm.AbsWXCallbackActivity;

/**
 * 通过微信官方SDK接口提供微信登录分享功能需要添加wxapi控制类WXEntryActivity，此类主要作为微信回调的接口
 */
public class WXEntryActivity extends AbsWXCallbackActivity {	
}
