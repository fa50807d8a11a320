package com.torvetra.ms.entity.shareparam;

import androidx.navigation.NavHostController;

import com.torvetra.ms.entity.motivate.MotivateEntity;
import com.torvetra.ms.entity.pay.PayEntity;
import com.torvetra.ms.entity.util.FocusEntity;
import com.torvetra.ms.infrastructure.habit.Habit;
import com.torvetra.ms.infrastructure.points.PointsGoodsInfo;
import com.torvetra.ms.infrastructure.profile.Profile;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Global mutable state shared between screens; nothing here synchronizes access except
 * isRefreshNotifying.
 */
public class ShareParamEntity {

    /**
     * Boxed Integer and Boolean fields can be set to null, and unboxing them then throws.
     */
    public static Integer tabIndex = 0;
    public static Integer homeTabIndex = 0;

    public static NavHostController router = null;

    public static Profile toProfileEdit = new Profile();
    public static Profile shareProfile = new Profile();
    /**
     * Atomic so that compareAndSet can let only one caller take the refresh flag.
     */
    public static AtomicBoolean isRefreshNotifying = new AtomicBoolean(false);
    public static Boolean needGuidelinesHand = false;
    public static Boolean selectingTemplate = false;
    public static Boolean manifestationSelectGuild3 = false;
    public static Boolean manifestationSelectTemplateGuild4 = false;

    /**
     * Fields of this kind stay null until a screen sets them before navigating, so readers must
     * check for null.
     */
    public static MotivateEntity motivateEntity = null;
    public static PointsGoodsInfo toPointsGoods = null;

    public static FocusEntity toOnFocus;
    public static Habit toAnnualReportHabit;

    public static Habit toHabitDetail;

    public static PayEntity toPayCenter;
}
