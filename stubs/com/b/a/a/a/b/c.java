// Stand-in for the image loader's MD5 disk-cache file name generator: Universal Image Loader's own.
package com.b.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

/**
 * Names disk-cache files by the MD5 hash of the image URI, via UIL's generator.
 */
public class c extends Md5FileNameGenerator {
}
