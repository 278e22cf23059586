/*
 * Holds bitmaps in one static LRU cache keyed by the MD5 hex digest of their URL, capped at a
 * tenth of the maximum heap; evictAll empties it and drops the singleton so getInstance makes a
 * new one.
 */
package libcore.io;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.sina.weibo.sdk.utils.MD5;
import com.dalbevan.zensaren.request.ImageCache;

public class LruImageCache implements ImageCache {
	static final String Tag = "LruImageCache";
	private static LruImageCache liCache = null;
	static final int RAM_CACHE_SIZE = (int) (Runtime.getRuntime().maxMemory() / 10);
	static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(RAM_CACHE_SIZE) {
		// 重写sizeOf方法计算内存中的bitmap大小
		@Override
		protected int sizeOf(String key, Bitmap value) {
			// Weighs each entry in bytes, not as a count of one, so the cap above is a byte limit;
			// e.g. a 100-pixel-high bitmap with 400-byte rows weighs 40,000.
			return value.getRowBytes() * value.getHeight();
		}
	};

	private LruImageCache() {

	}

	public static synchronized LruImageCache getInstance() {
		if (liCache == null) {
			liCache = new LruImageCache();
		}
		return liCache;
	}

	@Override
	public Bitmap getBitmap(String url) {
		Bitmap bit = cache.get(MD5.hexdigest(url));
		return bit;
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		cache.put(MD5.hexdigest(url), bitmap);
	}

	public static void evictAll() {
		cache.evictAll();
		liCache = null;
	}
}
