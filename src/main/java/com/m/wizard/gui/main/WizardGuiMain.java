/*
 * Starts the wizard's SWT interface: command-line options become static flags and WizardConfig
 * values, the logger is set up from them, an optional configuration file is loaded, and a
 * WizardGuiVo holding the mode flags is attached to the shared main shell. The intro page then
 * opens, and the event loop runs until that shell is disposed. Pages use closeWizard to tie their
 * close button to the main shell and disposeWithShell to release their own fonts and images.
 */
package com.m.wizard.gui.main;

import com.m.msl.logger.MLogger;
import com.m.wizard.WizardConfig;
import com.m.wizard.WizardProductInfo;
import com.m.wizard.gui.view.IntroView;
import com.m.wizard.msg.Msg;
import com.m.wizard.vo.WizardGuiVo;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * Wizard GUI Main Class
 */
public class WizardGuiMain {
	
	/**
	 * Key under which main stores the WizardGuiVo on the main shell, so pages can fetch it with
	 * getData.
	 */
	public final static String WIZARD_GUI_GLOBAL_OBJ = "vo";
	
	/**
	 * Set only by --conf-file; while it stays null no configuration file is loaded.
	 */
	private static String confFilePath = null; 
	
	/** 다이렉트 모드 해당 명령행 옵션의 입력 여부를 저장한다. */
	private static boolean isDirectMode = false;
	
	/** 다이렉트 모드인 경우 시스템 패스워드의 입력 여부를 저장한다.  */
	private static boolean isSysAccountPwdEntered = false;
	
	/** DB관리자 모드 여부를 저장한다. */
	private static boolean adminOn = false;

	/** Console Appender on */
	private static boolean verboseOn = false;
	
	/** 화면에 출력될 로그 레벨 */
	private static int logLevel = 0;
	
	/**
	 * Wizard Gui Main Shell
	 */
	private static Shell mainShell = new Shell();
	
	/**
	 * @param args
	 */
	public static void main(String[] args){
		//command 창에서 명령어 입력시 main() 이전 단계에서 이미 파라미터가 입력됨
		try {
			// Must run before the logger setup below, because verboseOn and logLevel come from it.
			// An option given without its value throws when it reads past the array; that is
			// caught here, help is printed, and startup goes on with what was parsed before it.
			checkOptions(args);
		} catch (Throwable e) {
			e.printStackTrace();
			printHelp();
		}
		
		//console appender 실행
		if (verboseOn) {
			MLogger.printConsole();
		}
		
		MLogger.setLogLevel(logLevel);
		MLogger.setDir("./");
		// The log file goes to the working directory, named vendor_product_version.log.
		MLogger.setFileName(WizardProductInfo.getVendor() + "_" + 
				                WizardProductInfo.getProductName() + "_" +
				                WizardProductInfo.getVersionFull() +
				                ".log");
		MLogger.start(WizardProductInfo.getVendor(), 
		                  WizardProductInfo.getProductName() , 
		                  WizardProductInfo.getVersionFull());
		
		MLogger.INFO("Start Create Datbase Graphical User Interface.");
		if (verboseOn) {
			MLogger.DEBUG("ConsoleAppender on.");
		}
		
		//설정파일 로드
		if (null != confFilePath) {
			try {
				// Loaded after the logger starts so a failed load can be logged; a false result or
				// a thrown error is logged, and startup continues either way.
				boolean isConf = WizardConfig.load(confFilePath);
				if (!isConf) {
					MLogger.WARN("Cannot load the confiure file : " + confFilePath);
				}
			} catch (Throwable e) {
				MLogger.ERROR(e);
			}
		}
		
		if (adminOn) {
			// Applied after the file is loaded, so an on value from the command line is the last
			// one set here; off leaves ADMIN_MODE untouched.
			WizardConfig.ADMIN_MODE.setValue("YES");
		}
	    
	    try {
	    	WizardGuiVo vo = new WizardGuiVo();
	    	vo.setWizardDirectMode(isDirectMode);
	    	vo.setSysAccountPwdEntered(isSysAccountPwdEntered);
	    	
	    	// Places the shell a fifth of the free space from the top-left, e.g. a screen 1920
	    	// wide and a shell 820 wide give x = 1100 / 5 = 220. Display.getCurrent() is non-null
	    	// because mainShell was created on this thread when the class loaded.
	    	int aX = (Display.getCurrent().getBounds().width - mainShell.getSize().x) / 5;
	    	int aY = (Display.getCurrent().getBounds().height - mainShell.getSize().y) / 5;
	    	mainShell.setLocation(aX, aY);	
			
			mainShell.setData(WizardGuiMain.WIZARD_GUI_GLOBAL_OBJ, vo);
			new IntroView(mainShell).open();
			
			// Runs until mainShell is disposed, which closeWizard does on a confirmed close; only
			// then is the display released and the process exits with 0.
			while (!mainShell.isDisposed()) {
				if (!Display.getCurrent().readAndDispatch()) {
					Display.getCurrent().sleep();
				}
			}
			
			Display.getCurrent().dispose();
			
			MLogger.INFO("Complete.");
			MLogger.stop();
			
			System.exit(0);
		} catch (Exception aEx) {
			// Any exception from page setup or the loop is logged, and the process exits with 1.
			MLogger.ERROR(aEx);

			MLogger.stop();

			System.exit(1);
		}
	}
	
	/**
	 * Open된 쉘에서 닫기가 눌러졌을 때 호출되는 PageDispose
	 * @param shell
	 */
	public static void closeWizard(Shell shell) {
		// <Page Close> 
		shell.addListener(SWT.Close, new Listener() {
			@Override
			public void handleEvent(Event e) {
				// The dialog asks for confirmation; yes disposes the main shell, which ends the
				// loop in main, while no sets doit false so the page shell stays open.
				MessageBox messageBox = new MessageBox(mainShell, SWT.ICON_QUESTION | SWT.YES | SWT.NO);
				messageBox.setText("Message");
				messageBox.setMessage(Msg.getGui("gui.common.cancel_wizard"));
				int rc = messageBox.open();
		        if (rc == SWT.YES ){
		        	e.doit = true;
		        	mainShell.dispose();
		        } else {
		        	e.doit = false;
		        }
			}
		});
	}

	/**
	 * Frees a page's own fonts, and the icon and background image of its shell, when the shell is
	 * disposed.
	 * @param shell
	 * @param fonts
	 */
	public static void disposeWithShell(final Shell shell, final Font... fonts) {
		// Besides the given fonts, the shell's icon and background image are disposed too, so a
		// page sets both before its shell is disposed.
		shell.addListener(SWT.Dispose, e -> {
			for (Font font : fonts) {
				font.dispose();
			}
			shell.getImage().dispose();
			shell.getBackgroundImage().dispose();
		});
	}

	/**
	 * 명령행 옵션을 해석한다.
	 * @param args
	 */
	private static void checkOptions(String[] args) {
		// Options are read left to right, and a later one overrides an earlier one; an option that
		// takes a value consumes the next argument by advancing i.
		for ( int i = 0 ; i < args.length ; i++ ) {
			String a = args[i];
			if ( a.equals("--home") || a.equals("-h") ) {
				WizardConfig.HOME_DIR.setValue(args[++i]);
			} else if ( a.equals("--sid") || a.equals("-s") ) {
				WizardConfig.SID.setValue(args[++i]);
			} else if ( a.equals("--conf-file") || a.equals("-f") ) {
				confFilePath = args[++i];
			} else if ( a.equals("--admin") || a.equals("-a") ) {
				String value = args[++i];
				// ON, Y, YES or TRUE in any case turns admin mode on; any other value turns it
				// off.
				if (   "ON".equalsIgnoreCase(value)
					|| "Y".equalsIgnoreCase(value)
					|| "YES".equalsIgnoreCase(value)
					|| "TRUE".equalsIgnoreCase(value)) {
					adminOn = true;
				} else {
					adminOn = false;
				}
			} else if ( a.equals("--verbose") || a.equals("-v") ) {
				verboseOn = true;
			} else if ( a.equals("--direct") || a.equals("-d") ) {
				String value = args[++i];
				// Uses the same on values as --admin; anything else leaves direct mode off.
				if (   "ON".equalsIgnoreCase(value)
					|| "Y".equalsIgnoreCase(value)
					|| "YES".equalsIgnoreCase(value)
					|| "TRUE".equalsIgnoreCase(value)) {
					isDirectMode = true;
				} else {
					isDirectMode = false;
				}
			} else if ( a.equals("--log-level") || a.equals("-l") ) {
				String value = args[++i];
				// Names map to fixed numbers, e.g. -l info gives 4; an unknown name gives 0, the
				// same as not passing the option.
				if ("ALL".equalsIgnoreCase(value)) {
					logLevel = 7; 
				} else if ("DEBUG".equalsIgnoreCase(value)) {
					logLevel = 5; 
				} else if ("INFO".equalsIgnoreCase(value)) {
					logLevel = 4; 
				} else if ("WARN".equalsIgnoreCase(value)) {
					logLevel = 3; 
				} else if ("ERROR".equalsIgnoreCase(value)) {
					logLevel = 2; 
				} else {
					logLevel = 0;
				}
			} else if ( a.equals("--help") || a.equals("-?") ) {
				// Prints usage and ends the process with status 0 before the GUI starts.
				printHelp();
				System.exit(0);
			} else if ( a.equals("--sys-pwd") || a.equals("-p") ) {
				String value = args[++i];
				// An empty value leaves the passwords unset and isSysAccountPwdEntered false; a
				// non-empty one is stored for all five accounts.
				if (value != null && value.length() != 0) {
					isSysAccountPwdEntered = true;
					WizardConfig.SYS_PASSWORD.setValue(value);
					WizardConfig.SYSCAT_PASSWORD.setValue(value);
					WizardConfig.SYSGIS_PASSWORD.setValue(value);
					WizardConfig.OUTLN_PASSWORD.setValue(value);
					WizardConfig.WMSYS_PASSWORD.setValue(value);
				}
			} else {
				// Any unknown argument, including a stray value, prints usage and stops the
				// process with status -1.
				System.err.println("Unrecognized option: " + a);
				printHelp();
				System.exit(-1);
			}
		}
	}
	
	/**
	 * 명령어를 출력한다.
	 */
	private static void printHelp() {
		System.out.println();
		System.out.println("options:");
		System.out.println("  --home | -h <home>    : Set home directory.");
		System.out.println("  --sid | -s <sid>      : Set SID.");
		System.out.println("  --conf-file | -f      : Set Wizard conf file.");
		System.out.println("  --direct | -d         : Set the direct mode.(default:N/Y)");
		System.out.println("  --sys-pwd | -p        : Set the SYS/SYSCAT/SYSGIS/OUTLN passwords. ");
		System.out.println("  --verbose | -v        : Show the trace.");
		System.out.println("  --log-level | -l      : Set log level.(default:OFF/INFO/WARN/ERROR/DEBUG/ALL)");
		System.out.println("  --help | -?      : Print this usage message.");
	}
}
