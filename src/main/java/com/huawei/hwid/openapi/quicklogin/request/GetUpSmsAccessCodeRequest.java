/*
 * Prepares a getUpSMSAccessCode call to the account server: the URL, an XML body and a response
 * parser. The constructor fixes the URL, picks the client type from the calling package name and
 * reads the PLMN from DeviceUtil for the given type. buildEntity then writes version, client type,
 * PLMN and app ID into a UTF-8 GetUpSMSAccessCodeReq document, and parseResponse hands the reply
 * to ResponseParser.
 */
package com.huawei.hwid.openapi.quicklogin.request;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hwid.openapi.quicklogin.config.UrlConfig;
import com.huawei.hwid.openapi.quicklogin.request.response.ResponseResult;
import com.huawei.hwid.openapi.quicklogin.request.parser.ResponseParser;
import com.huawei.hwid.openapi.quicklogin.util.DeviceUtil;
import com.huawei.hwid.openapi.quicklogin.util.XmlUtil;
import com.huawei.hwid.openapi.quicklogin.util.log.LogSanitizer;
import com.huawei.hwid.openapi.quicklogin.util.log.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.xmlpull.v1.XmlSerializer;

public class GetUpSmsAccessCodeRequest extends BaseRequest {
	private String plmn;
	private String appId;
	private String requestUrl;

	public GetUpSmsAccessCodeRequest(Context context, String callingPkg,
			Bundle extras, int paramType) {
		// The server URL is read once here, so a later change to UrlConfig.accountServerUrl does
		// not reach an existing request.
		requestUrl = (UrlConfig.accountServerUrl + "/IUserInfoMng/getUpSMSAccessCode");
		// The match ignores case, so "COM.HUAWEI.HWID" also gets type 7 and every other package
		// gets 2090. A null callingPkg throws here.
		if (!callingPkg.equalsIgnoreCase("com.huawei.hwid")) {
			reqClientType = "2090";
		} else {
			reqClientType = "7";
		}
		// The app ID sent to the server is the calling package name itself.
		setAppId(callingPkg);
		setPlmn(DeviceUtil.getPlmn(context, paramType));
	}

	@Override
	public RequestType getContentType() {
		return RequestType.XMLType;
	}

	@Override
	public ResponseResult parseResponse(String responseStr) {
		return ResponseParser.parseUpSmsAccessCode(responseStr);
	}

	@Override
	public String getRequestUrl() {
		return requestUrl;
	}

	@Override
	public HttpEntity buildEntity() {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		// If serialization fails the method returns null and does not throw, so callers must check
		// for null.
		HttpEntity httpEntity = null;
		try {
			XmlSerializer xmlSerializer = XmlUtil.createSerializer(byteArrayOutputStream);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag(null, "GetUpSMSAccessCodeReq");
			XmlUtil.writeTag(xmlSerializer, "version", "01.01");
			XmlUtil.writeTag(xmlSerializer, "reqClientType", reqClientType);
			XmlUtil.writeTag(xmlSerializer, "plmn", plmn);
			XmlUtil.writeTag(xmlSerializer, "appID", appId);
			xmlSerializer.endTag(null, "GetUpSMSAccessCodeReq");
			xmlSerializer.endDocument();
			String result = byteArrayOutputStream.toString("UTF-8");
			httpEntity = new StringEntity(result, "UTF-8");
		} catch (Exception exception) {
			// Only the sanitized exception message is logged, not the stack trace.
			LogUtil.logMessage("HwID_OpenSDK_LOG_quicklogin[300107/300107]",
					LogSanitizer.sanitize(exception.getMessage()));
		} finally {
			try {
				byteArrayOutputStream.close();
			} catch (IOException ioException) {
				LogUtil.logException("HwID_OpenSDK_LOG_quicklogin[300107/300107]",
						ioException.toString(), ioException);
			}
		}
		return httpEntity;
	}

	public void setPlmn(String paramString) {
		plmn = paramString;
	}

	public void setAppId(String paramString) {
		appId = paramString;
	}
}
