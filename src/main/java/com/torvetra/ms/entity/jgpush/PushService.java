package com.torvetra.ms.entity.jgpush;

import cn.jpush.android.service.JCommonService;

/**
 * Subclasses the JPush common service with no added behaviour.
 */
public class PushService extends JCommonService {
}
