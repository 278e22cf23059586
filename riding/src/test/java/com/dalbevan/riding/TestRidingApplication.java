/*
 * Supplies, before the riding app's own start-up runs, what it would otherwise get from a device
 * and its environment: the stub server and the package's signing certificate. The server lives in
 * a static field, so every test in the JVM shares it. onCreate must set up both before calling
 * super.onCreate(), because the app uses them while it starts.
 */
package com.dalbevan.riding;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;

import com.cynenia.bikelease.stubs.server.StubServer;

import java.util.Base64;

/**
 * The application Robolectric starts for the riding tests (its name is RidingApplication's with Test before
 * it): it gives the app what a device gives it before it starts, a signing certificate and the server it
 * is pointed at (the one replacement server of the test JVM, in the system property bikelease.server),
 * then starts the app as RidingApplication does.
 */
public class TestRidingApplication extends RidingApplication {
	/** The app's signing certificate, which the installer gives a real device. */
	static final String CERT = "MIIBQDCB6KADAgECAgkAxEfi9UHX3jcwCgYIKoZIzj0EAwIwFDESMBAGA1UEAxMJYmlrZWxlYXNlMCAXDTI2MTIxNTE3NTk0MFoYDzIxMjYxMTIxMTc1OTQwWjAUMRIwEAYDVQQDEwliaWtlbGVhc2UwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAARfMlB0L4leCQsh5LqOQJQWPBMnyo3US1dXdusj7SgLm1ALpynlWlAwZa2NdaQUEkVqNnCooyCxrS2pkmu4jc1AoyEwHzAdBgNVHQ4EFgQUseaXSbrAwRV248Ec6dLpOEtLH8IwCgYIKoZIzj0EAwIDRwAwRAIgI9EBE+drL9qjC4ZlaK1nbTIPP/qk+ntsdEvIfZQ6gqwCIEQSXI7Zih+jNiR+y6sI1cPueGanEJfkbbiF4AGcS0Gu";
	/**
	 * Created on first use and never reset, so users and balances added by one test remain for the
	 * next; this is why each test uses its own mobile number.
	 */
	static StubServer server;

	/** The replacement server of this JVM, started on first use; the app reads its address when it starts. */
	public static synchronized StubServer server() {
		// The method is synchronized, so two callers arriving at once cannot start two servers.
		if (server == null) {
			server = StubServer.start();
		}
		return server;
	}

	@Override
	public void onCreate() {
		server();
		// The certificate is set on Robolectric's package info as the package's only signature,
		// and this happens before super.onCreate() starts the app.
		shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
				new Signature[] { new Signature(Base64.getDecoder().decode(CERT)) };
		super.onCreate();
	}
}
