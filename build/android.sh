#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the AARs it copied, gives kotlinc an android-all without
# the Kotlin metadata it rejects, and has Debian's aapt make the R classes and the resources apk
# that Robolectric reads.  Usage: android.sh <android work dir> <R source dir>
set -euo pipefail
dir=$1 rdir=$2
base=$(cd "$(dirname "$0")/.." && pwd)
rm -rf "$dir/unpacked" "$dir/classes" "$rdir"
mkdir -p "$dir/unpacked" "$dir/classes" "$rdir"

if [ ! -f "$dir/android-all.jar" ]; then
  cp "$dir"/jars/android-all-*.jar "$dir/android-all.jar"
  zip -qd "$dir/android-all.jar" 'META-INF/*.kotlin_module'
fi

res=() packages=()
for aar in "$dir"/aars/*.aar; do
  out="$dir/unpacked/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$out"
  for jar in "$out"/classes.jar "$out"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$dir/classes"; fi
  done
  if [ -d "$out/res" ]; then
    # aapt v1 refuses a format on an attribute of the android namespace.
    find "$out/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +
    res+=(-S "$out/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)
  # androidx.cardview keeps the R class that src/main/java holds.
  if [ "$pkg" != androidx.cardview ]; then packages+=("$pkg"); fi
done
# Kotlin 1.7 can't read the metadata of androidx.test:monitor's module.
rm -f "$dir"/classes/META-INF/*monitor*.kotlin_module

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$rdir" --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$dir/resources.ap_"
