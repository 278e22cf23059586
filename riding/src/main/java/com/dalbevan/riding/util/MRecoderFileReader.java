/*
 * Loads the GPS track of one recorded ride as a list of map points. read() uses the cached text
 * file or zip when one exists. Otherwise it queues a download of the zip, and onResponse starts
 * the thread once the zip arrives. The thread unzips when needed, reads and parses the text, and
 * posts the points to the activity's handler. Because a Thread can be started only once, read()
 * should be called once per instance.
 */
package com.dalbevan.riding.util;

import com.baidu.mapapi.model.LatLng;
import com.dalbevan.riding.activity.BaseFragmentActivity;
import com.dalbevan.riding.parser.GeoPointParser;
import com.dalbevan.zensaren.request.DownloadFileRequest;
import com.dalbevan.zensaren.request.Listener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

public class MRecoderFileReader extends Thread implements Listener {

	/**
	 * Message "what" for a successful load. Its obj is the ArrayList of LatLng.
	 */
	public static final int READ_RECODER_FILE = 10;
	
	String recodID;
	
	FileUtil fu;
	
	File recodeFile;
	
	File zipFile;
	
	BaseFragmentActivity ctx;
	
	public MRecoderFileReader(String recodId,BaseFragmentActivity ctx){
		this.recodID = recodId;
		fu = FileUtil.newInstance(ctx);
		recodeFile = new File(fu.recodeDir,recodId+".txt");
		zipFile = new File(fu.zipDir,recodId+".zip");
		this.ctx = ctx;
	}

	private void download(String url){
		if(!fu.zipDir.exists()){
			fu.zipDir.mkdirs();
		}
		if(!fu.recodeDir.exists()){
			fu.recodeDir.mkdirs();
		}
		// Removes any old text file so the thread unzips the freshly downloaded archive.
		if(recodeFile.exists()){
			recodeFile.delete();
		}
		DownloadFileRequest req = new DownloadFileRequest(url, ctx, this, zipFile.getAbsolutePath());
		ctx.getQueue().add(req);
	}
	
	public void read(){
		if(recodeFile.exists() || zipFile.exists()){
			start();
		}else{
			download(Contents.get_url+recodID);
		}
	}
	
	protected ArrayList<LatLng> read(File file) throws IOException, JSONException{
		String content = fu.readFile(file);
		return GeoPointParser.parser(content);
	}
	
	@Override
	public void onResponse(Object response) {
		// The download request hands back the file it wrote, and that file replaces the expected
		// zip path.
		zipFile = (File)response;
		start();
	}
	
	@Override
	public void run() {
		try {
			// Unzipping happens only when the text file is missing. The entry named like the text
			// file is extracted into the recode folder.
			if(!recodeFile.exists() && zipFile.exists()){
				ZipFileUtils.unZip(zipFile.getAbsolutePath(), 
						recodeFile.getParent(), recodeFile.getName());
			}
			String content = fu.readFile(recodeFile);
			ArrayList<LatLng> lls = GeoPointParser.parser(content);
			((BaseFragmentActivity)ctx).handler.obtainMessage(READ_RECODER_FILE,lls).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
			((BaseFragmentActivity)ctx).handler.obtainMessage(-1).sendToTarget();
		}
		
		
	}

}
