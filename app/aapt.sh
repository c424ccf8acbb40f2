#!/bin/sh
# Compiles the app's resources together with every AAR's res/ (unpacked by android-libs) into the
# resource package that Robolectric loads, and writes the R classes of the libraries' packages.
# The first commit's R.java files are kept: their packages are not written again.
# Usage: aapt.sh <aars dir> <framework-res.apk> <out dir>
set -e
AARS=$1; FRAMEWORK=$2; OUT=$3; SRC=$(dirname "$0")/../src/main
KEEP=$(grep -rhoE '^package [a-z.]+' "$SRC/java" --include=R.java | cut -d' ' -f2 | tr '\n' ' ')
rm -rf "$OUT/r" "$OUT/aapt-res" && mkdir -p "$OUT/r" "$OUT/aapt-res"
RES="-S $SRC/res"; PKGS=""
for d in "$AARS"/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && case " $KEEP $PKGS " in *" $pkg "*) ;; *) PKGS="$PKGS $pkg" ;; esac
  [ -d "$d/res" ] || continue
  # aapt here reads aapt's older forms (<item type="id">) and knows Android 10's framework:
  # attributes it lacks are left out of the copy
  lib="$OUT/aapt-res/$(basename "$d")"; cp -r "$d/res" "$lib"
  grep -rlE 'android:lStar|<id name' "$lib" | xargs -r sed -i -E '/android:lStar/d; s#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g'
  RES="$RES -S $lib"
done
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$SRC/AndroidManifest.xml" -I "$FRAMEWORK" $RES -A "$SRC/assets" -J "$OUT/r" \
  --extra-packages "$(echo $PKGS | tr ' ' ':')" -F "$OUT/resources.ap_"
rm -f "$OUT/r/com/pelsalin/net/R.java"
