/*
 * Logs share outcomes: success as a fixed message, failure with the platform title, error code and
 * cause, and cancel not at all.
 */
package app.account.handler;

import app.share.ShareListener;
import app.share.SharePlatform;

import logging.Logger;

public final class ShareResultLogger implements ShareListener {

	@Override
	public void onSuccess() {
		Logger.error("分享成功");
	}

	@Override
	public void onFailure(SharePlatform type, int errorCode, String cause) {
		Logger.error("分享失败：type=" + type.title + "\tcode=" + errorCode
				+ "\tmsg=" + cause);
	}

	@Override
	public void onCancel() {

	}
}
