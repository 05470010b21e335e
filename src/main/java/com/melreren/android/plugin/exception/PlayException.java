/*
 * Builds player error exceptions whose message is either a given text or one made from a player
 * error code and an SDK error code. The two-code constructor picks a type label and an explanation
 * from the codes it knows. It then joins them into msg, using the raw codes for whichever part
 * stayed null. getMessage returns msg when it is set and the superclass message otherwise.
 */
package com.melreren.android.plugin.exception;

/**
 * 播放异常错误提示
 * 
 *
 */
public class PlayException extends Exception {

		String type = null;
		String explain = null;
		String msg = null;
		
		public PlayException(String msg){
			super(msg);
		}
		/**
		 * super() gets no text here, so the message comes only from msg. For example, (-400, -499)
		 * sets type but no explain, so the message is the type label followed by the SDK code
		 * -499.
		 */
		public PlayException(int errorCode,int sdkErrorCode){
			
			if(errorCode == -300){
				this.explain = "错误说明：断开连接";
			} else if(errorCode == -400){
				
				this.type = "错误类型：连接错误 , " + errorCode + ";";
				
				if(sdkErrorCode == -401){
					this.explain = "错误说明：IO错误";
				} else if(sdkErrorCode == -402){
					this.explain = "错误说明：IM等待确认";
				} else if(sdkErrorCode == -403){
					this.explain = "错误说明：IM连接拒绝";
				} else if(sdkErrorCode == -404){
					this.explain = "错误说明：IM连接超时";
				} else if(sdkErrorCode == -405){
					this.explain = "错误说明：IM黑名单";
				}
			}
			
			
			if(errorCode == 210000){			
				this.type = "错误类型：播控错误 , " + errorCode + ";";
				this.explain = "错误说明：推送初始化错误";
			} else if(errorCode == 210010){						
				this.type = "错误类型：播控错误 , " + errorCode + ";";		
				this.explain = "错误说明：推送播放错误";

			} else if(errorCode == 211000){		
				this.type = "错误类型：播控错误 , " + errorCode + ";";		
				this.explain = "错误说明：镜像初始化错误";


			} else if(errorCode == 211010){	
				this.type = "错误类型：播控错误 , " + errorCode + ";";		
				this.explain = "错误说明：镜像准备错误";

			} else if(errorCode == 211020){
				this.type = "错误类型：播控错误 , " + errorCode + ";";		
				this.explain = "错误说明：镜像编码错误";
			}
			
			msg = (type != null ? type : "错误代码：" + errorCode + ";")
					+ (explain != null ? explain : "SDK错误代码：" + sdkErrorCode);
			
		}
		
		@Override
		public String getMessage(){
			return msg != null ? msg : super.getMessage();
		}
		
}
