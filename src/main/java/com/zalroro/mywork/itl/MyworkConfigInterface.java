package com.zalroro.mywork.itl;

import com.zalroro.mywork.controller.adsmogoconfigsource.MyworkConfigCenter;
import com.zalroro.mywork.util.TaskScheduler;

import java.lang.ref.WeakReference;

/**
 * What the config sources need of an ad layout.
 */
public interface MyworkConfigInterface {

	MyworkConfigCenter getMyworkConfigCenter();

	WeakReference getActivityReference();

	TaskScheduler getScheduler();
}
