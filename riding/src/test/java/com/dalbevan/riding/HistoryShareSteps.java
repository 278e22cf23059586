package com.dalbevan.riding;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.IndexActivity;
import com.dalbevan.riding.activity.MainActivity;
import com.dalbevan.riding.util.Contents;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLegacyBitmap;

/**
 * Steps the riding-history and share tests (issue 11) share: start to the main screen, open a started screen,
 * log in, and a device with WeChat installed that the real WeChat SDK talks to.
 */
public class HistoryShareSteps {

	/** The launcher, its guide pages, then the main screen with its tabs (nobody logged in, as in a new process). */
	public static MainActivity main() {
		Contents.user = null;
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		ViewPager guide = (ViewPager) index.findViewById(R.id.vp_index);
		guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
		return (MainActivity) open(index);
	}

	/** Builds and shows the screen that from started last. */
	public static Activity open(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was started", next);
		try {
			return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
					.setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Types the mobile and password into the login screen and logs in; the screen closes once the server agreed. */
	public static void logIn(Activity login, String mobile, String password) {
		((EditText) login.findViewById(R.id.et_login_account)).setText(mobile);
		((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		until(login::isFinishing);
	}

	/** Runs the main looper, with short waits for the server's answers, until the condition holds (at most 5 s). */
	public static void until(BooleanSupplier done) {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Installs WeChat on the device: the package com.tencent.mm signed with the certificate the WeChat SDK
	 * checks it against (the SDK's own copy of it).
	 */
	public static void installWeChat() throws Exception {
		Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
		cert.setAccessible(true);
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		weChat.signatures = new Signature[] { new Signature((String) cert.get(null)) };
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
	}

	/** The request that the WeChat SDK handed to WeChat last (the intent it started), read back as the SDK reads it. */
	public static SendMessageToWX.Req weChatReq() {
		Intent sent;
		while ((sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			if ("com.tencent.mm".equals(sent.getComponent().getPackageName())) {
				return new SendMessageToWX.Req(sent.getExtras());
			}
		}
		return null;
	}

	/**
	 * The device's PNG encoder: Robolectric's bitmaps write their raw pixels for PNG, far above the thumb size
	 * WeChat takes, so the shares' thumbs are encoded as a device does.
	 */
	@Implements(Bitmap.class)
	public static class PngEncoder extends ShadowLegacyBitmap {
		@RealObject
		Bitmap real;

		@Implementation
		protected boolean compress(Bitmap.CompressFormat format, int quality, OutputStream stream) {
			if (format != Bitmap.CompressFormat.PNG) {
				return super.compress(format, quality, stream);
			}
			BufferedImage image = new BufferedImage(real.getWidth(), real.getHeight(), BufferedImage.TYPE_INT_ARGB);
			for (int x = 0; x < real.getWidth(); x++) {
				for (int y = 0; y < real.getHeight(); y++) {
					image.setRGB(x, y, real.getPixel(x, y));
				}
			}
			try {
				return ImageIO.write(image, "png", stream);
			} catch (IOException e) {
				return false;
			}
		}
	}
}
