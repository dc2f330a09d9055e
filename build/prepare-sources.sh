#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources: prepare-sources.sh <basedir> <out dir>
# Copies src/main/java and stubs/java (stand-ins of libraries no registry serves) into <out dir>, less the files named in build/out-of-build.txt
# (one path under src/main/java a line; '#' starts a comment), which is what javac and kotlinc build.
set -euo pipefail
BASEDIR="$1"; OUT="$2"
rm -rf "$OUT"; mkdir -p "$OUT"
cp -a "$BASEDIR/src/main/java/." "$OUT/"
if [ -d "$BASEDIR/stubs/java" ]; then cp -a "$BASEDIR/stubs/java/." "$OUT/"; fi
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$BASEDIR/build/out-of-build.txt" | while read -r f; do
  [ -n "$f" ] || continue
  [ -e "$OUT/$f" ] || { echo "out-of-build.txt: no such file: $f" >&2; exit 1; }
  rm -f "$OUT/$f"
done
