/*
 * Keeps one shared set of app storage folders and the file helpers that work on them. The first
 * call to newInstance picks a root: external storage when it is mounted, otherwise the app cache
 * directory. Under that root it fixes three folders inside a folder named after the package: temp,
 * recode and zip. The other methods create folders and files under the root, copy streams or
 * strings into files, and read a text file back as one string.
 */
package com.dalbevan.riding.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

	/**
	 * The single shared instance. It is built on the first newInstance call and never replaced, so
	 * a Context passed later is ignored.
	 */
	private static FileUtil fu;
	
	public static final String TXT_SUFFIX = ".txt";
	
	public static final String TEMP_SUFFIX = ".temp";
	
	public static final String ZIP_SUFFIX = ".zip";
	
	protected final File rootDir;
	
	final String dir;
	
	public final File tmpeDir;
	
	public final File recodeDir;
	
	public final File zipDir;
	
	public static FileUtil newInstance(Context ctx){
		if(fu == null){
			fu = new FileUtil(ctx);
		}
		return fu;
	}
	
	/**
	 * Runs once. The root and folder paths are fixed here, so a later change in storage state does
	 * not move them.
	 */
	private FileUtil(Context ctx) throws NullPointerException{

		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			rootDir = Environment.getExternalStorageDirectory();
		}else{
			rootDir = ctx.getCacheDir();
			
		}
		dir = ctx.getPackageName();
		tmpeDir = new File(rootDir,dir+File.separator+"temp");
		recodeDir = new File(rootDir,dir+File.separator+"recode");
		zipDir = new File(rootDir,dir+File.separator+"zip");
	}
	
	/**
	 * Must follow a call that passed a Context, because the constructor reads the package name
	 * from its argument.
	 */
	public static FileUtil newInstance(){
		if(fu == null){
			fu = new FileUtil(null);
		}
		return fu;
	}
	
	public boolean mkDirs(String dirName){
		File dir = new File(rootDir,dirName);
		// Returns true both when the folder already exists and when mkdirs created it.
		return dir.exists()?true:dir.mkdirs();
	}
	
	public File mkFile(String dirName,String fileName) throws IOException{
		File dir = new File(rootDir,dirName);
		return mkFile(dir, fileName);
	}
	
	/**
	 * Creates any missing parent folders and then an empty file if none exists. An existing file
	 * is returned with its content untouched.
	 */
	public File mkFile(File dirName,String fileName) throws IOException{
		dirName.mkdirs();
		File file = new File(dirName,fileName);
		if(!file.exists()){
			file.createNewFile();
		}
		return file;
	}
	
	public void writeFile(InputStream in ,File target,boolean append) throws IOException{
		BufferedOutputStream bos = null;
		BufferedInputStream bis = null;
		if(!target.getParentFile().exists()){
			target.getParentFile().mkdirs();
		}
		bos = new BufferedOutputStream(new FileOutputStream(target,append));
		
		bis = new BufferedInputStream(in);
		
		// Copies in 8192-byte chunks until read returns -1. With append false the target is
		// truncated first, and the caller's input stream is closed at the end.
		byte[] temp = new byte[8192];
		int len= 0;
		while((len=bis.read(temp))!=-1){
			bos.write(temp, 0, len);
		}
		bos.flush();
		bos.close();
		
		bis.close();
	}
	
	public void writeFile(InputStream in ,File taget) throws IOException{
		writeFile(in, taget, false);
	}
	
	public void writeFile(String content ,File taget,boolean apend) throws IOException{
		// getBytes() with no argument encodes with the platform default charset.
		ByteArrayInputStream bais = new ByteArrayInputStream(content.getBytes());
		writeFile(bais, taget, apend);
	}
	
	public void writeFile(String content ,File taget) throws IOException{
		writeFile(content, taget, false);
	}
	
	public String readFile(File taget) throws IOException{
		FileReader fr = null;
		BufferedReader reader =null;
		try {
			StringBuffer sb = new StringBuffer();
			fr = new FileReader(taget);
			reader = new BufferedReader(fr);
			String line = null;
			// Lines are joined without separators, so a file holding "a\nb" reads back as "ab".
			while((line = reader.readLine())!= null){
				sb.append(line);
			}
			reader.close();fr.close();
			return sb.toString();
		} catch (IOException e) {
			// On a read failure the file is deleted before the exception is rethrown, so the next
			// attempt finds no file.
			taget.delete();
			throw e;
		}
		
	} 
	
}
