#!/bin/bash
# Stands in for the server's system.sh script, so that the wizard's run can be tried without the
# server.
# Usage: system.sh -p1 SYS -p2 SYSCAT -p3 SYSGIS -p4 OUTLN -p5 WMSYS (the five passwords)
# Records the system accounts in $TB_HOME/instance/$TB_SID/accounts.

die() {
	echo "system.sh: $*" >&2
	exit 1
}

[ 10 -eq $# ] && [ "-p1 -p2 -p3 -p4 -p5" = "$1 $3 $5 $7 $9" ] \
	|| die "usage: system.sh -p1 SYS -p2 SYSCAT -p3 SYSGIS -p4 OUTLN -p5 WMSYS"
state="$TB_HOME/instance/$TB_SID"

[ NORMAL = "$(cat "$state/mode" 2>/dev/null)" ] || die "the server is not started normally"
[ "$2" = "$(cat "$state/password")" ] || die "invalid SYS password"

printf 'SYS\nSYSCAT\nSYSGIS\nOUTLN\nWMSYS\n' > "$state/accounts"
echo "System accounts SYS, SYSCAT, SYSGIS, OUTLN and WMSYS created."
