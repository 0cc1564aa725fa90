#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the classpath, makes R with aapt,
# and tells Robolectric where the resources are.
set -euo pipefail
target="$1"
cd "$(dirname "$0")"
mkdir -p "$target/classes" "$target/aar-jars" "$target/test-classes/com/android/tools"
for aar in "$target"/aar/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    if [ ! -e "$target/aar-jars/$name.jar" ]; then
        (mkdir -p "$target/aar-jars/$name" && cd "$target/aar-jars/$name" && jar xf "$aar" classes.jar && mv classes.jar "../$name.jar")
        (cd "$target/classes" && jar xf "../aar-jars/$name.jar")
    fi
done
res=(); [ -d src/main/res ] && res=(-S src/main/res)
aapt package -f -m -J "$target/build-src" -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(realpath "$target/resources.ap_")
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_custom_package=com.yy.mobile.plugin.pluginunionlive
PROPS
