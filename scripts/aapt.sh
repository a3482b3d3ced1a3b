#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar and target/aar-test (classes into target/classes and
# target/test-classes) and makes R and target/app-res.apk with Debian's aapt.
set -e
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar-x
mkdir -p $t/aar-x $t/classes $t/test-classes $t/generated-sources/r
res=""
pkgs=""
for dir in aar aar-test; do
  out=$t/classes
  [ $dir = aar-test ] && out=$t/test-classes
  for a in $t/$dir/*.aar; do
    [ -e "$a" ] || continue
    x=$t/aar-x/$(basename "$a" .aar)
    [ -d "$x" ] && continue
    unzip -qo "$a" -d "$x"
    for j in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -e "$j" ] && unzip -qo "$j" -d $out
    done
    if [ $dir = aar ] && [ -n "$(ls "$x"/res 2>/dev/null)" ]; then
      res="$res -S $x/res"
      pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x"/AndroidManifest.xml | head -n 1)"
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" \
  -J $t/generated-sources/r -F $t/app-res.apk
