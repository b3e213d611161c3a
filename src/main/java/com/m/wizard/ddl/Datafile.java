package com.m.wizard.ddl;

/**
 * One data file (or temp file) of a tablespace in the CREATE DATABASE statement.
 */
public class Datafile {
	/**
	 * Every value is pasted into the statement as it stands; nothing here checks the format of a
	 * size or a path.
	 */
	private String filename;
	private String size;
	private boolean reuse;
	/**
	 * When false, extentNext and extentMax are kept but not written; the clause says AUTOEXTEND
	 * OFF instead.
	 */
	private boolean useAutoExtend;
	private String extentNext;
	private String extentMax;

	/**
	 * Makes a data file with all its settings.
	 *
	 * @param filename
	 *            path of the file
	 * @param size
	 *            size, e.g. "100M"
	 * @param reuse
	 *            true to reuse an existing file
	 * @param useAutoExtend
	 *            true to let the file grow
	 * @param extentNext
	 *            growth step, e.g. "16M"
	 * @param extentMax
	 *            largest size, e.g. "UNLIMITED"
	 */
	public Datafile(String filename, String size, boolean reuse, boolean useAutoExtend, String extentNext, String extentMax) {
		// No value is checked, so a null size appears as "SIZE null" in the statement.
		this.filename = filename;
		this.size = size;
		this.reuse = reuse;
		this.useAutoExtend = useAutoExtend;
		this.extentNext = extentNext;
		this.extentMax = extentMax;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public boolean isReuse() {
		return reuse;
	}

	public void setReuse(boolean reuse) {
		this.reuse = reuse;
	}

	public boolean isUseAutoExtend() {
		return useAutoExtend;
	}

	public void setUseAutoExtend(boolean useAutoExtend) {
		this.useAutoExtend = useAutoExtend;
	}

	public String getExtentNext() {
		return extentNext;
	}

	public void setExtentNext(String extentNext) {
		this.extentNext = extentNext;
	}

	public String getExtentMax() {
		return extentMax;
	}

	public void setExtentMax(String extentMax) {
		this.extentMax = extentMax;
	}
}
