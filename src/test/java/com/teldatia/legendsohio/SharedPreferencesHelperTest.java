/*
 * Robolectric tests of SharedPreferencesHelper: stored values read back through the same static
 * calls, and the fixed settings it reports have their expected values.
 */
package com.teldatia.legendsohio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bridavio.share.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesHelperTest {

	/**
	 * Robolectric gives each test a fresh application, so stored values start from their defaults.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void keepsValuesBetweenCalls() {
		// Before any set call the getters give their defaults: the caller's default for the feed
		// id, false, and an empty user.
		assertEquals(-1, SharedPreferencesHelper.getPrefTabFeedId(context, -1));
		assertFalse(SharedPreferencesHelper.getRemember(context));
		assertEquals("", SharedPreferencesHelper.getUser(context));

		SharedPreferencesHelper.setPrefTabFeedId(context, 42);
		SharedPreferencesHelper.setRemember(context, true);
		SharedPreferencesHelper.setUser(context, "guest");
		SharedPreferencesHelper.setPass(context, "secret");

		// Each value comes back as set; the password is not read before its set call, so its
		// default is not asserted.
		assertEquals(42, SharedPreferencesHelper.getPrefTabFeedId(context, -1));
		assertTrue(SharedPreferencesHelper.getRemember(context));
		assertEquals("guest", SharedPreferencesHelper.getUser(context));
		assertEquals("secret", SharedPreferencesHelper.getPass(context));
	}

	@Test
	public void readsTheManifestSettings() {
		assertEquals(2000, SharedPreferencesHelper.getSplashDuration(context));
		assertFalse(SharedPreferencesHelper.trackFlurryAnalytics(context));
		assertFalse(SharedPreferencesHelper.trackGoogleAnalytics(context));
		assertFalse(SharedPreferencesHelper.trackMobclixSession(context));
		assertEquals("1.0", SharedPreferencesHelper.getVersionName(context));
	}
}
