/*
 * Plain record of one file's details in public fields; the boxed timestamp starts as null and the
 * ints at zero.
 */
package com.talbero.toolbox.shareit.ui;

public final class FileInfo {

    public Long timestamp;
    public String fileName;
    public String mimeType;
    public int flags;
    public String filePath;
    public String thumbPath;
    public int count;
    public int position;
    public int kind;
    public int state;
    
    public FileInfo()
	{
	}
}
