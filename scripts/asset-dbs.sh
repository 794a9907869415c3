#!/usr/bin/env bash
# Builds the asset databases the app opens from assets/databases/ (through Room's createFromAsset
# and the SQLiteAssetHelper helpers in app/db) out of the SQL text in src/main/sql/<File>.sql.
# Usage: asset-dbs.sh <basedir> <outdir>   ->   <outdir>/databases/<File>.db
# Needs the sqlite3 CLI (Debian package sqlite3).
set -euo pipefail
BASEDIR=${1:?basedir}; OUTDIR=${2:?assets output dir}
SQL="$BASEDIR/src/main/sql"
command -v sqlite3 >/dev/null || { echo "sqlite3 not found: apt-get install sqlite3" >&2; exit 1; }
mkdir -p "$OUTDIR/databases"
for name in SowingC SowingCU SowingCU2 SowingCU3 SowingCU4 SOWINGCALENDAR; do
  db="$OUTDIR/databases/$name.db"
  rm -f "$db" "$db-journal"
  sqlite3 -bail "$db" < "$SQL/$name.sql"
done
