/*
 * Prepares a request that resets an account password with an SMS authentication code. The
 * constructor fixes version 02.01, account type 0, relogin flag 0 and the URL, and sets the client
 * type from this app's own package name and the PLMN from DeviceUtil. The caller then sets the
 * account, SMS code and new password. buildEntity encrypts the password with PasswordEncryptor,
 * adds a device type and ID, and writes a UTF-8 ResetPwdBySMSReq document. parseResponse delegates
 * to ResponseParser.parseResetPwd.
 */
package com.huawei.hwid.openapi.quicklogin.request;

import android.content.Context;

import com.huawei.hwid.openapi.quicklogin.config.UrlConfig;
import com.huawei.hwid.openapi.quicklogin.request.response.ResponseResult;
import com.huawei.hwid.openapi.quicklogin.request.parser.ResponseParser;
import com.huawei.hwid.openapi.quicklogin.util.DeviceUtil;
import com.huawei.hwid.openapi.quicklogin.util.PasswordEncryptor;
import com.huawei.hwid.openapi.quicklogin.util.XmlUtil;
import com.huawei.hwid.openapi.quicklogin.util.log.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.xmlpull.v1.XmlSerializer;

public class ResetPwdBySmsRequest extends BaseRequest {
	private Context context;
	private String requestUrl;
	private String clientType;
	private String plmn;
	private String smsAuthCode;
	private String userAccount;
	private String version;
	private String accountType;
	private String newPassword;
	private String reloginFlag;

	public ResetPwdBySmsRequest(Context context, int type) {
		this.clientType = "7";
		this.version = "02.01";
		this.accountType = "0";
		// No default; setNewPassword must be called before buildEntity.
		this.newPassword = null;
		this.reloginFlag = "0";
		this.requestUrl = (UrlConfig.accountServerUrl + "/IUserPwdMng/resetPwdBySMS");
		this.context = context;

		// Here the context's own package decides the type, not a calling package; com.huawei.hwid
		// in any case gives 7, anything else 2090.
		if (!context.getPackageName().equalsIgnoreCase("com.huawei.hwid")) {
			this.clientType = "2090";
		} else {
			this.clientType = "7";
		}

		setPlmn(DeviceUtil.getPlmn(context, type));
	}

	@Override
	public RequestType getContentType() {
		return RequestType.XMLType;
	}

	@Override
	public ResponseResult parseResponse(String responseStr) {
		return ResponseParser.parseResetPwd(responseStr);
	}

	@Override
	public String getRequestUrl() {
		return this.requestUrl;
	}

	public void setPlmn(String plmn) {
		this.plmn = plmn;
	}

	public void setSmsAuthCode(String smsAuthCode) {
		this.smsAuthCode = smsAuthCode;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	@Override
	public HttpEntity buildEntity() {
		// A missing password gives null, the same result as a failed serialization, so a caller
		// sees both cases alike.
		if (this.newPassword == null) {
			return null;
		}
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		HttpEntity httpEntity = null;

		try {
			XmlSerializer serializer = XmlUtil.createSerializer(outputStream);
			serializer.startDocument("UTF-8", true);
			serializer.startTag(null, "ResetPwdBySMSReq");
			XmlUtil.writeTag(serializer, "version", this.version);
			XmlUtil.writeTag(serializer, "accountType", this.accountType);
			// Only newPassword is checked; userAccount and smsAuthCode are written as they stand,
			// even when their setters were never called.
			XmlUtil.writeTag(serializer, "userAccount", this.userAccount);
			// Only the encrypted form goes into the XML; the plain password stays in the field for
			// later builds.
			String encryptedPassword = PasswordEncryptor.encrypt(this.context, this.newPassword);

			XmlUtil.writeTag(serializer, "newPassword", encryptedPassword);
			XmlUtil.writeTag(serializer, "smsAuthCode", this.smsAuthCode);
			XmlUtil.writeTag(serializer, "reqClientType", this.clientType);
			XmlUtil.writeTag(serializer, "plmn", this.plmn);
			XmlUtil.writeTag(serializer, "reloginFlag", this.reloginFlag);
			// The device type is always "0", and the device ID is read again from DeviceUtil on
			// every build.
			XmlUtil.writeTag(serializer, "deviceType", "0");
			XmlUtil.writeTag(serializer, "deviceID", DeviceUtil.getDeviceId(this.context));
			serializer.endTag(null, "ResetPwdBySMSReq");
			serializer.endDocument();
			// The bytes are decoded as UTF-8 to match the encoding declared in startDocument.
			String xml = outputStream.toString("UTF-8");

			httpEntity = new StringEntity(xml, "UTF-8");
		} catch (Exception exception) {
			// Failures here, password encryption included, are logged with the full exception and
			// leave httpEntity null.
			LogUtil.logException("HwID_OpenSDK_LOG_quicklogin[300107/300107]", exception.toString(), exception);
		} finally {
			try {
				outputStream.close();
			} catch (IOException ioException) {
				LogUtil.logException("HwID_OpenSDK_LOG_quicklogin[300107/300107]",
						ioException.toString(), ioException);
			}

		}

		return httpEntity;
	}
}
