// Stand-in for the image loader's configuration builder: hands each call to UIL's
// ImageLoaderConfiguration.Builder.
package com.b.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * Builds an {@link h} configuration; each setter returns this builder.
 */
public class j {
	private final ImageLoaderConfiguration.Builder builder;

	public j(Context context) {
		builder = new ImageLoaderConfiguration.Builder(context);
	}

	/** Priority of the loading threads. */
	public j a(int threadPriority) {
		builder.threadPriority(threadPriority);
		return this;
	}

	/** Keeps only one size of each image in the memory cache. */
	public j a() {
		builder.denyCacheImageMultipleSizesInMemory();
		return this;
	}

	public j a(com.b.a.a.a.b.c fileNameGenerator) {
		builder.diskCacheFileNameGenerator(fileNameGenerator);
		return this;
	}

	public j a(com.b.a.b.a.h order) {
		builder.tasksProcessingOrder(QueueProcessingType.valueOf(order.name()));
		return this;
	}

	/** Default display options; null keeps UIL's default. */
	public j a(d_2 options) {
		if (options != null) {
			builder.defaultDisplayImageOptions(options.options);
		}
		return this;
	}

	/** Builds the configuration. */
	public h b() {
		return new h(builder.build());
	}
}
