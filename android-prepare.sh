#!/usr/bin/env bash
# generate-sources step of the Maven build: unpacks the AARs' classes onto the classpath, runs aapt over
# the app's and the libraries' resources (R classes and target/android/resources.ap_ for Robolectric),
# and drops the classes of the app and stubs/ left by an earlier build.
set -euo pipefail
cd "$(dirname "$0")"
T=target/android
rm -rf "$T/r"
mkdir -p "$T/x" "$T/r" target/classes target/test-classes
res_args=() pkgs=()
# The AARs are unpacked once per target folder; a clean build unpacks them again.
fresh=1; [ -e "$T/x/.done" ] && fresh=0
for scope in compile test; do
  dest=target/classes; [ "$scope" = test ] && dest=target/test-classes
  for aar in "$T"/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); x="$T/x/$name"
    if [ $fresh = 1 ]; then
      mkdir -p "$x"; unzip -qo "$aar" -d "$x"
      for jar in "$x"/classes.jar "$x"/libs/*.jar; do [ -e "$jar" ] && unzip -qo "$jar" -d "$dest"; done; rm -f "$dest/module-info.class"
    fi
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
      [ $fresh = 1 ] && for d in "$x"/res/*-v[0-9]*; do
        [ -d "$d" ] || continue
        v=$(echo "$d" | sed -E 's/.*-v([0-9]+).*/\1/'); [ "$v" -ge 30 ] && rm -rf "$d"
      done
      [ $fresh = 1 ] && find "$x/res" -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' {} +
      res_args+=(-S "$x/res")
      pkgs+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
    fi
  done
  rm -rf "$dest/META-INF/versions"
done
touch "$T/x/.done"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res_args[@]}" \
  --extra-packages "$extra" -J "$T/r" -F "$T/resources.ap_"
rm -rf "$T/r/com/torvetra/ms"
find "$T/r" -name R.java > "$T/r-files.txt"
javac -nowarn -d target/classes @"$T/r-files.txt"
# Classes of the app and of stubs/ are compiled afresh each time, so none is left from a deleted file.
for d in $(cd src/main/java && find . -mindepth 2 -maxdepth 2 -type d) $(cd stubs && find . -mindepth 2 -maxdepth 2 -type d); do
  rm -rf "target/classes/$d"
done
