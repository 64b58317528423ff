#!/usr/bin/env bash
# Build step Maven can't do alone (run by the pom at generate-sources): puts React Native's Android
# library, taken from its npm package, and the classes of the AAR dependencies into target/classes;
# builds the resources apk with Debian's aapt, generating WorkManager's R beside it; and writes the
# config that points Robolectric at that apk.
set -euo pipefail
cd "$(dirname "$0")/.."
rn_version=$1
target=$PWD/target
mkdir -p "$target/classes" "$target/rn"

rn_aar=package/android/com/facebook/react/react-native/$rn_version/react-native-$rn_version-release.aar
if [ ! -f "$target/rn/classes.jar" ]; then
  (cd "$target/rn" && npm pack --silent "react-native@$rn_version" >/dev/null \
    && tar xzf "react-native-$rn_version.tgz" "$rn_aar" && unzip -o -q "$rn_aar" classes.jar)
fi
unzip -o -q "$target/rn/classes.jar" -d "$target/classes"

for aar in "$target"/aar/*.aar; do
  unzip -p "$aar" classes.jar > "$target/aar-classes.jar"
  unzip -o -q "$target/aar-classes.jar" -d "$target/classes"
done

# WorkManager reads its own resources (androidx.work.R): link them with the app's.
rm -rf "$target/work-res" "$target/aapt" "$target/generated-sources/aapt"
unzip -o -q "$target"/aar/work-runtime-*.aar 'res/*' -d "$target/work-res"
mkdir -p "$target/aapt" "$target/generated-sources/aapt/androidx/work"
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S "$target/work-res/res" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/resources.ap_" -m -J "$target/aapt" --extra-packages androidx.work
cp "$target/aapt/androidx/work/R.java" "$target/generated-sources/aapt/androidx/work/"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=es.solnorex.laycosandroid
PROPS
