package com.m.wizard.tip.iparam;

import com.m.wizard.tip.IIParam;

/**
 * The server parameters the wizard knows, each constant named as its parameter and holding one
 * IIParam for the whole run, so the values the pages set stay on it. NONE is last and holds null;
 * loops over values() stop there.
 */
public enum EIParam {
	/**
	 * Each instance is built once, when the enum class loads.
	 */
	_GATHER_DML_STAT(new GatherDmlStat()),
	_USE_BUFF_TRANS_DIR(new UseBuffTransDir()),
	DUMP_EXSTAT_ON_STMT_CANCEL(new DumpExstatOnStmtCancel()),
	JOB_SCHEDULING_MAX_TIMEOUT(new JobSchedulingMaxTimeout()),
	STANDBY_ENABLE_LOG_RECOVERY(new StandbyEnableLogRecovery()),
	THROW_WHEN_GETTING_OSSTAT_FAIL(new ThrowWhenGettingOsstatFail()),
	DB_NAME(new DbName()),
	LISTENER_PORT(new ListenerPort()),
	CONTROL_FILES(new ControlFiles()),
	MAX_SESSION_COUNT(new MaxSessionCount()),
	MEMORY_TARGET(new MemoryTarget()),
	TOTAL_SHM_SIZE(new TotalShmSize()),
	DB_CREATE_FILE_DEST(new DbCreateFileDest()),
	LOG_DEFAULT_DEST(new LogDefaultDest()),
	/**
	 * New constants go above NONE, or loops that stop here never reach them. getIParam returns
	 * null here, so callers test for NONE first.
	 */
	NONE(null);

	private final IIParam iparam;

	private EIParam(IIParam iparam) {
		this.iparam = iparam;
	}

	/**
	 * Returns the same instance on every call; null for NONE.
	 */
	public IIParam getIParam() {
		return this.iparam;
	}
}
