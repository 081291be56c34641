/*
 * Picks a directory for temporary files and empties directory trees. getTempDir tries, in order,
 * the app's external cache, its external pictures directory, a folder named after the package
 * under the external storage root, and finally the internal cache. deleteDirectory walks a tree
 * recursively.
 */
package com.beldetor.library.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {
	
	/*********************
	 *@功能描述：获取临时文件插入点
	 */
	public static File getTempDir(Context context) {
	    // Both external calls can return null, for example when external storage is not mounted,
	    // which is why each later step runs only while dir is still null.
	    File dir = context.getExternalCacheDir();
	    if (dir == null) {
	        dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
	    }
	    if (dir == null) {
	        File externalStorageDir = Environment.getExternalStorageDirectory();

	        if (externalStorageDir != null) {
	            // The folder sits directly under the storage root and is shared by nothing but
	            // this package name, so it survives across calls once created.
	            dir = new File(externalStorageDir, context.getPackageName());
	            if (!dir.exists()) {
	                // A failed mkdirs is logged, and the internal cache is used instead.
	                boolean mk = dir.mkdirs();
	                if (!mk) {
	                    System.out.println("创建目录失败 " + dir);
	                    dir = null;
	                }
	            }
	        }
	    }
	    if (dir == null) {
	        // Internal cache is the last resort.
	        dir = context.getCacheDir();
	    }
	    return dir;
	}


	/*********************
	 *@功能描述：递归删除文件夹里面的文件（文件夹本身保留）
	 */
	public static void deleteDirectory(File deleteDir) {
	    // Only regular files are deleted: a directory at any depth is recursed into but never
	    // removed itself, so the whole directory skeleton remains afterwards.
	    if (deleteDir != null && deleteDir.exists()) {
	    	if (deleteDir.isDirectory()) {
				File[] children = deleteDir.listFiles();
				if (children != null && children.length > 0) {
					for (File deleteDirChild : children) {
						deleteDirectory(deleteDirChild);
					}
				}
			} 
	    	else {
	    		deleteDir.delete();
			}
	    }
	}
}
