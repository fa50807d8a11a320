package com.torvetra.ms.entity.jgpush;

import cn.jpush.android.service.JPushMessageReceiver;

//自定义接收器
public class PushReceiver extends JPushMessageReceiver {
}
