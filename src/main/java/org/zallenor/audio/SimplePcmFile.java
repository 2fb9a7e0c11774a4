/*
 * Opens one file path lazily, either to read raw bytes or to write them; each side is created on
 * first request and then cached. Read and write failures are logged rather than thrown, so callers
 * see problems only through return values. close closes and drops both sides. The next getReader
 * then reads again from the start of the file, and the next getWriter empties the file.
 */
package org.zallenor.audio;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class SimplePcmFile {
    private static final String TAG = "AudioSimplePcmFile";
    private String mFilePath;
    private SimpleReader mReader;
    private SimpleWriter mWriter;
    private FileInputStream mInputFileStream;

    public SimplePcmFile(String filepath) {
        mFilePath = filepath;
    }

    public interface Reader {
        int read(byte[] buffer, int offset, int size);

        void seekBegin();
    }

    public interface Writer {
        void write(byte[] buffer, int offset, int size);
    }

    /**
     * Opens the stream only for an existing, readable, non-empty regular file; otherwise the
     * stream stays null.
     */
    public class SimpleReader implements Reader {
        private File mFile;
        private FileInputStream mFileStream;

        public SimpleReader(String path) {
            mFile = new File(path);
            open();
        }

        private void open() {
            try {
                if (mFile.exists() && mFile.isFile() && mFile.canRead() && mFile.length() > 0) {
                    mFileStream = new FileInputStream(mFile);
                }
            } catch (Exception e) {
                Log.d(TAG, "open SimpleReader failed! " + e.toString());
            }
        }

        public void close() {
            try {
                if (mFileStream != null) {
                    mFileStream.close();
                }
            } catch (Exception e) {
                Log.d(TAG, "close filed! " + e.toString());
            }
        }

        public boolean isOpend() {
            return mFileStream != null;
        }

        /**
         * Returns the stream's byte count. It returns -1 at end of stream or when nothing is open,
         * and 0 when reading throws.
         */
        @Override
        public int read(byte[] buffer, int offset, int size) {
            int ret = 0;
            try {
                if (mFileStream != null) {
                    ret = mFileStream.read(buffer, offset, size);
                } else {
                    ret = -1;
                }
            } catch (Exception e) {
                Log.d(TAG, "read data filed! " + e.toString());
            }
            return ret;
        }

        /**
         * Rewinds by closing and reopening the file, which also runs the open checks again.
         */
        @Override
        public void seekBegin() {
            close();
            open();
        }
    }

    /**
     * createNewFile leaves an existing file in place. Opening the output stream without append
     * then truncates it, so writing starts from an empty file.
     */
    public class SimpleWriter implements Writer {
        private File mFile;
        private FileOutputStream mFileStream;

        public SimpleWriter(String path) {
            mFile = new File(path);
            try {
                mFile.createNewFile();
                if (mFile.canWrite()) {
                    mFileStream = new FileOutputStream(mFile);
                }
            } catch (Exception e) {
                Log.d(TAG, "create SimpleWriter failed! " + e.toString());
            }
        }

        public void close() {
            try {
                if (mFileStream != null) {
                    mFileStream.close();
                }
            } catch (Exception e) {
                Log.d(TAG, "close error! " + e.toString());
            }
        }

        /**
         * Writes are dropped without error when the stream could not be opened.
         */
        @Override
        public void write(byte[] buffer, int offset, int size) {
            try {
                if (mFileStream != null) {
                    mFileStream.write(buffer, offset, size);
                }
            } catch (Exception e) {
                Log.d(TAG, "write error! " + e.toString());
            }
        }
    }

    /**
     * Both sides are dropped after closing, so the next getReader or getWriter opens the file
     * again.
     */
    public void close() {
        if (mReader != null) {
            mReader.close();
            mReader = null;
        }
        if (mWriter != null) {
            mWriter.close();
            mWriter = null;
        }
    }

    /**
     * Creates the reader on the first call, which opens the file at that point. The same reader is
     * returned until close.
     */
    public Reader getReader() {
        if (mReader == null) {
            mReader = new SimpleReader(mFilePath);
        }
        return mReader;
    }

    public Writer getWriter() {
        if (mWriter == null) {
            mWriter = new SimpleWriter(mFilePath);
        }
        return mWriter;
    }

}
