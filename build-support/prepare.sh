#!/usr/bin/env bash
# Build step (generate-sources): puts each AAR's classes on the class paths and links the app's
# resources with the libraries' res/ through Debian's aapt, which writes R for every R package.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes $T/test-classes
unpack() { # aar, classes dir
  local name; name=$(basename "$1" .aar)
  if [ ! -d "$T/aar/$name" ]; then
    mkdir -p "$T/aar/$name" && unzip -q -o "$1" -d "$T/aar/$name"
    # aapt v1 reads <id name="x"/> only as an item
    find "$T/aar/$name/res" -path '*values*' -name '*.xml' -exec sed -i -E -e 's#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} + 2>/dev/null || true
  fi
  for jar in "$T/aar/$name/classes.jar" "$T/aar/$name"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qq -o "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; }
    # Kotlin finds top-level (extension) functions such as viewModelScope through these
    [ -f "$jar" ] && { unzip -qq -o "$jar" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || true; }
  done
  return 0
}
for f in $T/aar-files/main/*.aar; do unpack "$f" $T/classes; done
for f in $T/aar-files/all/*.aar; do
  [ -f "$T/aar-files/main/$(basename "$f")" ] || unpack "$f" $T/test-classes
done
RES=()
for f in $T/aar-files/main/*.aar; do
  d="$T/aar/$(basename "$f" .aar)/res"; [ -d "$d" ] && RES+=(-S "$d")
done
PACKAGES=com.norlavik.androidapp:com.norlavik.android.app.base:com.norlavik.android.app.file:com.norlavik.android.app.login:com.norlavik.android.app.node:com.norlavik.android.app.notification:com.norlavik.android.app.provider:com.norlavik.android.app.task:com.norlavik.android.app.walk
LIBS=androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.fragment:androidx.activity:androidx.recyclerview:androidx.constraintlayout.widget:androidx.swiperefreshlayout:androidx.cardview:androidx.coordinatorlayout:androidx.lifecycle.viewmodel:androidx.savedstate:androidx.lifecycle.runtime:com.google.android.material:androidx.transition:androidx.viewpager2:androidx.customview:androidx.drawerlayout:androidx.vectordrawable:coil:coil.base
aapt package -f -m --auto-add-overlay --non-constant-id --min-sdk-version 21 \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$PACKAGES:$LIBS" -J $T/filtered-src -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.norlavik.android.app
PROPS
